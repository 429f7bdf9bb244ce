/*
 * Limits an input field to maxLength weighted units: chars in the Latin-1 range or the Thai block
 * cost 1, other BMP chars cost 2, and each pair of surrogate or other-symbol chars costs 2. filter
 * measures the text that remains (dest without dstart..dend) and classifies the incoming text with
 * the regexes. It returns null to accept the text, an empty string to reject it, or a prefix that
 * fits. Sources longer than dest go to clipReplacement, which applies the same budget to
 * source[start, end) and checks the supplementary pattern before the single-byte one.
 */
package com.brarotia.club.module.comment.dialog

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 输入框最大字节长度过滤器
 *
 * 功能说明：
 * 根据不同字符类型计算字节长度，确保输入文本不超过指定最大字节数：
 * - 中文字符：按2个字节计算
 * - 英文字母、数字、特殊字符：按1个字节计算
 * - emoji等特殊字符：按2个字节计算（代理对每个按2个计算）
 *
 * @param maxLength 最大字节长度限制
 */
class MaxByteLengthFilter(private val maxLength: Int) : InputFilter {

    /**
     * 匹配中文字符的正则表达式
     * 匹配范围：\u4e00-\u9fa5（常用中文汉字）
     */
    private val chinesePattern = Pattern.compile("[\u4E00-\u9FA5]+")

    /**
     * 匹配单字节字符的正则表达式
     * 匹配范围：\x00-\xff（ASCII字符）\u0E00-\u0E7F（泰文字符）
     */
    private val singleBytePattern = Pattern.compile("[\\x00-\\xff\u0E00-\u0E7F]+")

    /**
     * 匹配4字节字符（emoji等）的正则表达式
     * 匹配范围：非基本多文种平面字符（大于0xFFFF的Unicode字符）
     */
    private val supplementaryPattern = Pattern.compile("[^\u0000-\uFFFF]")

    /**
     * 测量Spanned格式文本的字节长度
     *
     * 跳过代理字符和符号字符（单独计数），然后按字符类型计算字节数
     *
     * @param text 待测量的Spanned文本
     * @return 字节总长度
     */
    private fun measureLength(text: Spanned): Int {
        // Surrogate and other-symbol chars are counted and priced here, which is why the loop
        // below leaves them out of temp.
        val supplementaryCount = countSurrogatePairs(text)
        var length = 0
        val temp = StringBuilder().apply {
            for (codePoint in 0 until text.length) {
                val chr: Char = (text[codePoint])
                // 跳过代理字符和符号字符，它们已单独计数
                if (Character.getType(chr) != Character.SURROGATE.toInt() &&
                    Character.getType(chr) != Character.OTHER_SYMBOL.toInt()
                ) {
                    this.append(chr)
                }
            }
        }

        // Each remaining char costs 1 if it matches the Latin-1 or Thai range and 2 otherwise; for
        // "a中" that is 1 + 2 = 3.
        for (i in temp.indices) {
            val singleLen = temp.subSequence(i, i + 1)
            val matcher = singleBytePattern.matcher(singleLen)
            if (matcher.find()) {
                length += 1
            } else {
                length += 2
            }
        }
        // Example: "a中😀" gives 3 from the loop plus one counted pair times 2, so 5.
        return length + supplementaryCount * 2
    }

    /**
     * 处理文本替换操作时的字节长度限制
     *
     * 当新增/替换文本时，计算替换后的总字节长度
     * 根据新增文本的字符类型判断需要如何截断
     *
     * @param source 新插入/替换的文本
     * @param start source 的起始位置
     * @param end source 的结束位置
     * @param dest 目标文本（当前输入框的完整文本）
     * @param dstart 替换起始位置
     * @param dend 替换结束位置
     * @return 需要替换的文本，null表示不替换，空字符串表示丢弃全部
     */
    private fun clipReplacement(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 计算当前长度
        val destCharLength = measureLength(SpannableStringBuilder(dest).delete(dstart, dend)) // 1英文占1，1中文占2

        // 计算新增字符串
        val newAdd = source.subSequence(start, end)
        val isAddChinese = chinesePattern.matcher(newAdd.toString()).find()
        val isAddSingle = singleBytePattern.matcher(newAdd.toString()).find()
        // Unlike the two checks above, this one scans the whole source rather than only
        // source[start, end).
        val isAddSupplementary = supplementaryPattern.matcher(source.toString()).find()

        // 根据新增字符类型判断需要如何限制
        val newAddResult = if (isAddChinese) {
            // Chinese is checked first and wins over every other class, so mixed "a你" is budgeted
            // at 2 per char, 4 in total.
            if (destCharLength < maxLength) {
                // Example: maxLength 10, kept length 7, added "你好": 7 + 4 = 11 exceeds 10, so the
                // cut index is (10 - 7) / 2 = 1 and only "你" is kept.
                val remaining = destCharLength + newAdd.length * 2
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    var index = (maxLength - destCharLength) / 2
                    // A negative result is reset to 0.
                    if (index < 0) {
                        index = 0
                    }
                    //需要截取
                    newAdd.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else {
                //字节长度已超出，需要舍弃新增部分
                ""
            }
        } else if (isAddSupplementary) {
            if (destCharLength < maxLength) {
                val remaining = destCharLength + source.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    var index = maxLength - destCharLength
                    // Backing off one char stops a high surrogate from being kept without its low
                    // half; with maxLength 10, kept 7 and "😀😀", index 3 falls right after a high
                    // surrogate and drops to 2, which keeps one emoji.
                    if (index > 0 && Character.isHighSurrogate(source[index - 1])) index--
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else {
                //字节长度已超出，需要舍弃新增部分
                ""
            }
        } else if (isAddSingle) {
            // When the limit is already reached, this branch drops the new text.
            if (destCharLength < maxLength) {
                // Example: maxLength 10, kept 8, added "abc": 11 exceeds 10, so the first 10 - 8 =
                // 2 chars, "ab", are kept.
                val remaining = destCharLength + newAdd.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    val index = maxLength - destCharLength
                    //需要截取
                    newAdd.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else {
                //字节长度已超出，保留原文本
                ""
            }
        } else {
            // Text that matches none of the patterns is budgeted at 1 per char of the whole source
            // and is cut with no surrogate check.
            if (destCharLength < maxLength) {
                val remaining = destCharLength + source.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    val index = maxLength - destCharLength
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else {
                //字节长度已超出，需要舍弃新增部分
                ""
            }
        }
        // Under the InputFilter contract, null keeps the source as typed and an empty string
        // discards it.
        return newAddResult
    }

    /**
     * 统计代理对数量（每个emoji等4字节字符占2个char位置）
     */
    private fun countSurrogatePairs(text: Spanned): Int {
        var count = 0
        for (i in 0 until text.length) {
            val type = Character.getType(text[i])
            // Both surrogate halves and BMP other-symbol chars add to the same count.
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                count++
            }
        }
        // Integer division turns two counted chars into one unit, which measureLength prices at 2.
        return count / 2  // 代理对两个char代表一个字符
    }

    /**
     * The framework calls this before each edit is applied, and any non-null result replaces
     * source[start, end) in dest between dstart and dend.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A source longer than the current text goes to clipReplacement, which treats the chars
        // from start to end as the newly added part.
        if (source.length > dest.length) {
            return clipReplacement(source, start, end, dest, dstart, dend)
        }
        // 计算当前长度
        val dest_length = measureLength(SpannableStringBuilder(dest).delete(dstart, dend)) // 1英文占1，1中文占2
        // 计算新增字符串
        val isAddChinese = chinesePattern.matcher(source.toString()).find()
        // This path classifies and cuts the whole source and ignores start and end. It tests
        // single-byte before supplementary, so "a😀" takes the single-byte branch at 1 per char.
        val isAddSingle = singleBytePattern.matcher(source.toString()).find()
        val isAddSupplementary = supplementaryPattern.matcher(source.toString()).find()

        // 根据新增字符类型判断需要如何限制
        val newAddResult = if (isAddChinese) {
            if (dest_length < maxLength) {
                // Each source char is budgeted at 2, the same price measureLength gives a Chinese
                // char.
                val remaining = dest_length + source.length * 2
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    var index = (maxLength - dest_length) / 2
                    if (index < 0) {
                        index = 0
                    }
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else { //字节长度已超出，需要舍弃新增部分
                ""
            }
        } else if (isAddSingle) {
            if (dest_length < maxLength) {
                val remaining = dest_length + source.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    val index = maxLength - dest_length
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else { //字节长度已超出，需要舍弃新增部分
                ""
            }
        } else if (isAddSupplementary) {
            if (dest_length < maxLength) {
                val remaining = dest_length + source.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    var index = maxLength - dest_length
                    // This uses the same back-off as clipReplacement and steps back one char when
                    // the cut would end right after a high surrogate.
                    if (index > 0 && Character.isHighSurrogate(source[index - 1])) index--
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else { //字节长度已超出，需要舍弃新增部分
                ""
            }
        } else {
            if (dest_length < maxLength) {
                val remaining = dest_length + source.length
                if (remaining > maxLength) {
                    //控制新增字符串长度
                    val index = maxLength - dest_length
                    //需要截取
                    source.subSequence(0, index)
                } else {
                    //不需要截取
                    null
                }
            } else { //字节长度已超出，需要舍弃新增部分
                ""
            }
        }
        return newAddResult
    }
}
