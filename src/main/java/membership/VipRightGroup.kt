package membership

/** One banner page of a club's membership rights, shown as a grid of service items. */
class VipRightGroup(val items: List<ServiceDescItemBean>)
