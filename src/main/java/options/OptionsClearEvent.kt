package options

/** Screens clear their cached options after a membership change. */
class OptionsClearEvent
