package cn.telvano.guide.redcloudsystem.bean

import java.util.ArrayList

/**
 *
 * name: 搜索类型集合
 * description: 后台返回数据
 */
data class TypeList constructor(var typeList: ArrayList<TypeInfo>)
