/*
 * Builds the upgrade inventory from one configuration section. It reads the title and size, turns
 * each entry under nodes into an ItemUpgradeNode, and places that node's item in each of its
 * slots. It keeps each node by key and reads the itemsSlot, upgradeSlot and
 * inventoryCloseReturnItem settings under "setings". The built inventory is a template:
 * getInventory hands out copies. isContain recognises a copy by its title, and toNode maps a
 * clicked item back to its node.
 */
package cn.privorix.itemupgrade.inventory;

import cn.privorix.itemupgrade.utils.ItemUpgradeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemUpgradeContain {

    //定义界面实体对象
    private Inventory inventory;

    //定义节点字典集
    private Map<String,ItemUpgradeNode> nodeMap = new HashMap<>();

    //定义 界面配置设定属性
    private List<Integer> itemsSlot;
    /**
     * ItemUpgradeManager.start writes the upgraded item into this slot, overwriting whatever is
     * there.
     */
    private int upgradeSlot;
    /**
     * Read from configuration here and exposed through the getter.
     */
    private boolean inventoryCloseReturnItem;



    /**
     * 解析并创建一个升级界面
     * 展示节点可以去除var配置
     *
     * @param configurationSection  界面配置 节点
     */
    public ItemUpgradeContain(ConfigurationSection configurationSection){
        //解析创建 升级界面
        String title = configurationSection.getString("title");
        // Bukkit's createInventory rejects a size that is not a multiple of 9.
        int size = configurationSection.getInt("size");

        //创建界面
        this.inventory = Bukkit.createInventory(null,size,ChatColor.translateAlternateColorCodes('&',title));

        //获取节点
        for (String key : configurationSection.getConfigurationSection("nodes").getKeys(false)){
            //构建节点Item
            ConfigurationSection cs = configurationSection.getConfigurationSection("nodes."+key);
            // Passing false with no replacements means the node lore is built without substituting
            // any variables.
            ItemUpgradeNode node = getNode(cs,false);

            //创建展示节点
            for (int slot : node.getSlot()){
                // Each slot gets its own stack from a fresh toItemStack call.
                inventory.setItem(slot,node.toItemStack());
            }

            //缓存节点
            this.nodeMap.put(key,node);
        }

        //获取设置
        this.itemsSlot = configurationSection.getIntegerList("setings.itemsSlot");
        // getInt yields 0 when the key is missing.
        this.upgradeSlot = configurationSection.getInt("setings.upgradeSlot");
        this.inventoryCloseReturnItem = configurationSection.getBoolean("setings.inventoryCloseReturnItem");
    }

    /**
     * 返回该界面的副本
     * @return 新建的界面
     */
    public Inventory getInventory(){
        // Keeping the same title is what lets isContain and toContain recognise the copy later.
        Inventory inventory = Bukkit.createInventory(null,this.inventory.getSize(),this.inventory.getTitle());
        // Copying the contents brings over the node items placed by the constructor.
        inventory.setContents(this.inventory.getContents());
        return inventory;
    }

    /**
     * 根据物品 获取节点
     *
     * @return 节点 没有则返回 null
     */
    public ItemUpgradeNode toNode(ItemStack itemStack){
        //循环判断
        for (ItemUpgradeNode node : nodeMap.values()){
            //如果是相等的
            if(node.toItemStack().equals(itemStack)){
                // ItemStack.equals compares type, amount, damage and meta, so only an unchanged
                // node item with an amount of 1 matches.
                return node;
            }
        }
        // Returned for any item that is not a node item, including player items in the upgrade
        // slots.
        return null;
    }

    /**
     * 获取节点对象
     *
     * @param configurationSection 配置节点
     * @param isFilter 是否需要去除变量
     * @param replaces 替换内容
     * @return 节点
     */
    private ItemUpgradeNode getNode(ConfigurationSection configurationSection,boolean isFilter,String... replaces){
        //构建节点Item
        String nodeType = configurationSection.getString("nodeType");
        String itemType = configurationSection.getString("itemType");
        // A missing unsafeDamage reads as 0; the int is narrowed to a short for the ItemStack
        // constructor.
        short unsafeDamage = (short) configurationSection.getInt("unsafeDamage");
        boolean enchantments = configurationSection.getBoolean("enchantments");
        String displayName = configurationSection.getString("displayName");
        List<String> lore = configurationSection.getStringList("lore");
        List<Integer> slot = configurationSection.getIntegerList("slot");

        //构建节点
        return ItemUpgradeNode.builder()
                .nodeType(ItemUpgradeNodeTypes.valueOf(nodeType))
                .itemType(Material.valueOf(itemType))
                .unsafeDamage(unsafeDamage)
                .enchantments(enchantments)
                .displayName(ChatColor.translateAlternateColorCodes('&',displayName))
                .lore(ItemUpgradeUtils.filterVar(lore,isFilter,replaces))
                .slot(slot)
                .build();
    }

    /**
     * 判断两个界面是否相同
     *
     * @param inventory 实际界面
     * @return 是否
     */
    public boolean isContain(Inventory inventory){
        // Only the title is compared, ignoring case, so any inventory with the same title counts
        // as this view.
        return this.inventory.getTitle().equalsIgnoreCase(inventory.getTitle());
    }

    public Map<String, ItemUpgradeNode> getNodeMap() {
        return nodeMap;
    }

    public List<Integer> getItemsSlot() {
        return itemsSlot;
    }

    public int getUpgradeSlot() {
        return upgradeSlot;
    }

    /**
     * True when the setting was set in configuration; a missing key reads as false.
     */
    public boolean isInventoryCloseReturnItem() {
        return inventoryCloseReturnItem;
    }
}
