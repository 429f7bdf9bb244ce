/*
 * Defines a named list type for AreaCodePageBeanItem entries. Every override here just calls the
 * ArrayList version, so it behaves exactly like a plain ArrayList.
 */
package com.brarotia.club.module.area.response

class AreaCodePageBean : ArrayList<AreaCodePageBeanItem>() {
    override fun contains(element: AreaCodePageBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: AreaCodePageBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: AreaCodePageBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: AreaCodePageBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): AreaCodePageBeanItem {
        return super.removeAt(index)
    }

    /**
     * Reads the count kept by ArrayList, unchanged.
     */
    override val size: Int
        get() = super.size
}
