package model2

//包装類
data class RenewInfoBoxWapper(
    val currentIndex :Int,
    val renewInfoList : MutableList<RenewInfoBox>
)
