/*
 * Stores three int totals, aelItemTotalChildCnt, aelItemTotalCnt and delItemTotalCnt, with getters
 * and setters. Each defaults to 0 and the class checks no relation between them, so for example
 * the child total may exceed the item total.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ItemsCnt {
    private int         aelItemTotalChildCnt;
    private int         aelItemTotalCnt;
    private int         delItemTotalCnt;

    public int getAelItemTotalChildCnt() {
        return this.aelItemTotalChildCnt;
    }

    public int getAelItemTotalCnt() {
        return this.aelItemTotalCnt;
    }

    public int getDelItemTotalCnt() {
        return this.delItemTotalCnt;
    }

    public void setAelItemTotalChildCnt(int aelItemTotalChildCnt) {
        this.aelItemTotalChildCnt = aelItemTotalChildCnt;
    }

    public void setAelItemTotalCnt(int aelItemTotalCnt) {
        this.aelItemTotalCnt = aelItemTotalCnt;
    }

    public void setDelItemTotalCnt(int delItemTotalCnt) {
        this.delItemTotalCnt = delItemTotalCnt;
    }
}
