package app.home.converter

/** A good in the home page's merchandise row; [id] is the page that opens it. */
class MerchItem(
    val title: String,
    val imageUrl: String,
    val id: String,
    val subtitle: String
)
