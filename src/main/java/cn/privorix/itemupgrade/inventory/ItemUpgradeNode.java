/*
 * A configured inventory item. Lombok generates its accessors and builder. toItemStack makes a new
 * stack each call, with an amount of 1, the configured damage, name and lore, and an optional
 * enchantment.
 */
package cn.privorix.itemupgrade.inventory;

import java.util.List;

import lombok.Builder;
import lombok.Data;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@Data
@Builder
public class ItemUpgradeNode {

    private ItemUpgradeNodeTypes nodeType;

    private Material itemType;

    private short unsafeDamage;


    private boolean enchantments;


    private String displayName;

    private List<String> lore;

    private List<Integer> slot;

    /**
     * 转换为物品
     * @return 物品
     */
    public ItemStack toItemStack(){
        //构建系数物品类
        ItemStack itemStack = new ItemStack(
                this.itemType
                , 1
                ,this.unsafeDamage
        );
        //设置物品数据
        ItemMeta itemMeta = itemStack.getItemMeta();
        //设置物品名称
        itemMeta.setDisplayName(this.displayName);
        //设置lore
        itemMeta.setLore(this.lore);
        //是否附魔
        if(this.enchantments){
            // Unbreaking level 1 adds the enchanted glow. The false flag keeps the normal level
            // limits, and level 1 is within them.
            itemMeta.addEnchant(Enchantment.DURABILITY,1,false);
        }
        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }
}
