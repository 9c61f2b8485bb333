/*
 * Holds an area code, its display name and a mutable selected flag.
 */
package cn.telvano.guide.redcloudsystem.bean

data class AreaItem(var areaCode: String, var name: String, var check: Boolean)
