/*
 * Node kinds read from nodeType: VIEW or START.
 */
package cn.privorix.itemupgrade.inventory;

public enum ItemUpgradeNodeTypes {
    //查看
    VIEW,
    //升级触发
    START,
}
