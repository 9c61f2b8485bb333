package cn.telvano.guide.redcloudsystem.bean

/**
 *
 * name: TypeInfo
 * description: 搜索类型单选框对象
 */
data class TypeInfo constructor(var itemType: String, var itemName: String, var check: Boolean)
