package unnamed;

/**
 * 由两个 Point2 组成的点对接口。
 */
public interface PointPair {
    
    /**
     * 获取第一个点
     * @return Point2 对象
     */
    Point2 getFirst();
    
    /**
     * 获取第二个点
     * @return Point2 对象
     */
    Point2 getSecond();
}
