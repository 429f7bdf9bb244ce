package app.home.converter

/** A membership benefit: its icon and its text. */
class BenefitsItem(val imageUrl: String, val text: String)
