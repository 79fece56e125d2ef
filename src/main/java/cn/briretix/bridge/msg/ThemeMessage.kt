/*
 * Pulls the skin id and border image out of the theme control's parameter list, then looks up the
 * known skin that matches them.
 */
package cn.briretix.bridge.msg

import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean

/** Control 2000 [2000, skinId, borderImage]: Dart changed the class's theme. */
class ThemeMessage(method: String, params: Any?) : CTMessage(method, params) {
    var skinId: Int? = null
    var borderImage: String? = null

    /**
     * Must run before getMatchedSkin, because that method reads only these two fields.
     */
    override fun parse() {
        super.parse()
        val list = messageParams()
        // A missing or non-numeric id leaves skinId null, and a Double such as 3.0 becomes 3.
        skinId = (list.getOrNull(1) as? Number)?.toInt()
        borderImage = list.getOrNull(2)?.toString()
    }

    /** The known skin of this id, or of this border image; null when none matches. */
    fun getMatchedSkin(): SkinBean? = SkinHelper.findSkin(skinId, borderImage)
}
