package event

/**
 * The area code chosen on ChooseAreaCodeActivity, posted on the EventBus to the phone-number pages.
 */
class CountryCodeEvent(val code: Int)
