/*
 * Provider that builds a new CollectRepository on each get call, taking an ApiFactory and a
 * ParamSigner from the two stored providers at that moment. The static create and newInstance
 * helpers let callers build the factory, or a repository, without calling get.
 */
package app.inject;

import network.ApiFactory;
import javax.inject.Provider;
import signing.ParamSigner;

public final class ClientFactory implements Provider<CollectRepository> {

    private final Provider<ApiFactory> configProvider;
    private final Provider<ParamSigner> optionsProvider;

    public ClientFactory(Provider<ApiFactory> configProvider, Provider<ParamSigner> optionsProvider) {
        this.configProvider = configProvider;
        this.optionsProvider = optionsProvider;
    }

    public static ClientFactory create(Provider<ApiFactory> configProvider, Provider<ParamSigner> optionsProvider) {
        return new ClientFactory(configProvider, optionsProvider);
    }

    public static CollectRepository newInstance(ApiFactory config, ParamSigner paramSigner) {
        return new CollectRepository(config, paramSigner);
    }

    @Override
    public CollectRepository get() {
        return newInstance(configProvider.get(), optionsProvider.get());
    }

}
