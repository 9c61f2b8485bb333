package cn.telvano.guide.redcloudsystem.callback;

/**
 * Description:标记接口
 */
public interface Marker {
}
