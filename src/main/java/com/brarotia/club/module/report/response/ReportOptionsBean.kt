/*
 * A list of ReportOptionsDataItem groups. As an ArrayList subclass it can be the target type for a
 * top-level JSON array.
 */
package com.brarotia.club.module.report.response

class ReportOptionsBean : ArrayList<ReportOptionsDataItem>(){
    /**
     * This override and each of the others only call ArrayList's own version, so the behaviour is
     * the same as a plain ArrayList.
     */
    override fun contains(element: ReportOptionsDataItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ReportOptionsDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ReportOptionsDataItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ReportOptionsDataItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ReportOptionsDataItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
