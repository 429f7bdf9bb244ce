package model2

//弹窗
data class RenewInfoBox(
        val clubName:String,
        val days:Int,
        val clubID:Int,
        var lastShowTime:Long//上一次显示的时间
)
