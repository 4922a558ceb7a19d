/*
 * Owns the single upgrade view built from the "inventory" section of configInventory. The
 * constructor and reload rebuild it, so ItemUpgrade.reloadConfigs must run first. toContain
 * matches an open inventory to that view by title.
 */
package cn.privorix.itemupgrade.inventory;

import cn.privorix.itemupgrade.ItemUpgrade;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;

public class ItemUpgradeContainManager {

    //插件实例
    private ItemUpgrade instance;

    //升级
    private ItemUpgradeContain containUpgrade;

    /**
     * 管理类
     *
     * @param instance 实例
     */
    public ItemUpgradeContainManager(ItemUpgrade instance){
        this.instance = instance;
        //重载
        reload();
    }

    /**
     * 重载界面
     */
    public void reload(){
        //获取配置文件
        FileConfiguration configuration= instance.getConfigInventory();

        //构建界面对象
        this.containUpgrade = new ItemUpgradeContain(configuration.getConfigurationSection("inventory"));
    }

    /**
     * 根据实际Inventory 获取升级界面Contain
     * @param inventory 实质界面
     * @return 升级界面Contain
     */
    public ItemUpgradeContain toContain(Inventory inventory){
        //如果相等
        if(containUpgrade.isContain(inventory)){
            // Returning the shared instance; callers must not change its template inventory.
            return containUpgrade;
        }
        // Callers get null for any inventory that is not the upgrade view.
        return null;
    }

    public ItemUpgrade getInstance() {
        return instance;
    }

    public ItemUpgradeContain getContainUpgrade() {
        return containUpgrade;
    }

}
