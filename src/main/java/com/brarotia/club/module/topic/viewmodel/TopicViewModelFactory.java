/*
 * Assembles TopicViewModel objects from six injected providers: TopicApi, UserRepo,
 * MomentRepository, CollectRepository, TopicActionRepository and HomeRepository. The field names
 * do not follow the types: dataProvider holds MomentRepository, serviceProvider holds
 * CollectRepository and dataProvider2 holds HomeRepository. Match dependencies by type and
 * position rather than by name. The constructor, create, newInstance and get() all take the six in
 * the same order.
 */
package com.brarotia.club.module.topic.viewmodel;

import app.data.HomeRepository;
import app.data.MomentRepository;
import app.data2.TopicActionRepository;
import app.inject.CollectRepository;
import artists.TopicApi;
import com.brarotia.core.user.UserRepo;

import javax.inject.Provider;

public final class TopicViewModelFactory implements Provider {
  private final Provider<TopicApi> repositoryProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MomentRepository> dataProvider;

  private final Provider<CollectRepository> serviceProvider;

  private final Provider<TopicActionRepository> repoProvider;

  private final Provider<HomeRepository> dataProvider2;

  public TopicViewModelFactory(Provider<TopicApi> repositoryProvider,
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> dataProvider,
      Provider<CollectRepository> serviceProvider, Provider<TopicActionRepository> repoProvider,
      Provider<HomeRepository> dataProvider2) {
    this.repositoryProvider = repositoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.dataProvider = dataProvider;
    this.serviceProvider = serviceProvider;
    this.repoProvider = repoProvider;
    this.dataProvider2 = dataProvider2;
  }

  public static TopicViewModelFactory create(Provider<TopicApi> repositoryProvider,
      Provider<UserRepo> userRepoProvider, Provider<MomentRepository> dataProvider,
      Provider<CollectRepository> serviceProvider, Provider<TopicActionRepository> repoProvider,
      Provider<HomeRepository> dataProvider2) {
    return new TopicViewModelFactory(repositoryProvider, userRepoProvider, dataProvider,
        serviceProvider, repoProvider, dataProvider2);
  }

  public static TopicViewModel newInstance(TopicApi repository, UserRepo userRepo,
      MomentRepository data, CollectRepository service, TopicActionRepository repo2,
      HomeRepository data2) {
    return new TopicViewModel(repository, userRepo, data, service, repo2, data2);
  }

  @Override
  public TopicViewModel get() {
    // Every provider is resolved on each call, left to right in constructor order. Each parameter
    // of newInstance has a distinct type, so passing these in a different order would not compile.
    return newInstance(repositoryProvider.get(), userRepoProvider.get(), dataProvider.get(),
        serviceProvider.get(), repoProvider.get(), dataProvider2.get());
  }
}
