package cn.privorix.itemupgrade;

import cn.privorix.itemupgrade.inventory.ItemUpgradeContain;
import cn.privorix.itemupgrade.item.ItemUpgradeItem;
import cn.privorix.itemupgrade.item.ItemUpgradeItemManager;
import cn.privorix.itemupgrade.utils.ItemUpgradeChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Checks the items in the upgrade slots and swaps them for one random item of the next quality.
 */
public class ItemUpgradeManager {

    //定义配置属性
    //品质标签文本匹配
    private String format;

    //品质标签 分类
    private Map<Integer,String> sort;

    //插件实例
    private ItemUpgrade instance;

    /**
     * 构造方法
     * 控制升级逻辑处理
     *
     * @param instance 实例
     */
    public ItemUpgradeManager(ItemUpgrade instance){
        this.instance = instance;
        reload();
    }

    /**
     * 重新加载处理
     */
    public void reload(){
        //初始化品质标签集合
        this.sort = new HashMap<>();

        //获取配置文件
        FileConfiguration configuration = instance.getConfig();
        //品质标签文本匹配
        this.format = configuration.getString("quality.format");
        //品质标签 分类
        for (String k : configuration.getConfigurationSection("quality.sort").getKeys(false)){
            // Every key under quality.sort must parse as an integer, or this throws
            // NumberFormatException. Keys 1, 2, 3 form the chain 1 to 2 to 3.
            this.sort.put(Integer.parseInt(k),configuration.getString("quality.sort."+k));
        }
    }

    /**
     * 升级逻辑处理方法
     *
     * @param player 玩家
     * @param contain 界面类
     * @param inventory 实际界面
     */
    public void start(Player player,ItemUpgradeContain contain,Inventory inventory){
        //消息类
        ItemUpgradeChat chat =  instance.getChat();

        //定义升级的物品及品质
        List<ItemStack> items = new ArrayList<>();
        // Kept in step with items: the quality at each index belongs to the item at the same
        // index.
        List<String> qualitys = new ArrayList<>();

        //获取事件触发的界面 所有物品栏槽位itemsSlot
        for (int i : contain.getItemsSlot()){
            //获取实际界面中 的该槽位物品
            ItemStack item = inventory.getItem(i);
            //如果该物品为空 或者该物品 没有品质标签 判断下一个
            if(item == null || getQuality(item) == null){
                continue;
            }
            //找到物品 添加到升级物品 和品质
            items.add(item);
            qualitys.add(getQuality(item));
        }
        //判断所有的 items 个数是否和槽位数量一致 不一致则结束
        if(contain.getItemsSlot().size() > items.size()){
            // Every items slot must hold a labelled item. Nothing has been cleared yet, so a
            // rejected attempt loses no items.
            chat.sendLangMessage(player,"noItems",false);
            return;
        }

        //比较品质是否一致
        String first = qualitys.get(0);
        for (String s:qualitys){
            // Qualities are compared case-insensitively.
            if(!first.equalsIgnoreCase(s)){
                chat.sendLangMessage(player,"noItemsQuality",false);
                return;
            }
        }

        //判断品质分类
        if(nextQuality(qualitys.get(0)) == null){
            // The top quality of the chain has no next quality, so it cannot be upgraded.
            chat.sendLangMessage(player,"maxQuality",false);
            return;
        }

        //随机分配物品
        ItemStack itemStack = getUpgradeItem(nextQuality(qualitys.get(0)));
        if(itemStack == null){
            // The next quality has no item that can be picked, so nothing is upgraded.
            chat.sendLangMessage(player,"maxQuality",false);
            return;
        }

        //如果触发 则清空所有的物品槽位
        for (int i : contain.getItemsSlot()){
            // Clearing happens only after all checks pass and uses up one item of each slot; the
            // rest of a stack stays. The setItem below overwrites whatever is in the upgrade slot.
            ItemStack item = inventory.getItem(i);
            if(item.getAmount() > 1){
                item.setAmount(item.getAmount() - 1);
                inventory.setItem(i,item);
            }else{
                inventory.clear(i);
            }
        }

        //设置物品
        inventory.setItem(contain.getUpgradeSlot(),itemStack);
        //提示消息
        chat.sendLangMessage(player,"upgrade",false);
    }

    /**
     * 获取升级后的物品
     *
     * 根据计算系数 获取相应品质的物品进行返回
     *
     * @param quality 品质
     * @return 物品, or null when the quality has no item of a probability above 0
     */
    private ItemStack getUpgradeItem(String quality){
        //等级管理器
        ItemUpgradeItemManager itemManager = instance.getItemManager();

        //获取物品集合
        List<ItemUpgradeItem> itemList = itemManager.getItemMap().getOrDefault(quality,new ArrayList<>());

        //随机数处理
        List<Integer> ran = new ArrayList<>();
        // Weighted pool: each index is repeated probability times. Probabilities 3 and 1 give
        // [0,0,0,1], so the first item wins 3 times in 4. A probability of 0 means that item is
        // never picked.
        for (int i = 0; i < itemList.size(); i++) {
            ItemUpgradeItem item = itemList.get(i);
            for (int j = 0; j < item.getProbability(); j++) {
                ran.add(i);
            }
        }

        if(ran.isEmpty()){
            return null;
        }

        //定义最大最小值
        int min = 0;
        int max = ran.size() - 1;
        //按系数随机选取下标
        int random = (int) (min + Math.random() * (max - min + 1));

        return itemList.get(ran.get(random)).toItemStack();
    }

    /**
     * 获取下一品质
     *
     * 如果没有则返回 null
     *
     * @param quality 品质
     * @return 下一品质
     */
    private String nextQuality(String quality){
        //计算下一品质
        for (int i : sort.keySet()){
            //获取品质
            String q =sort.get(i);
            //判断是否是本次品质
            if(quality.equalsIgnoreCase(q)){
                // The next quality is the key plus one. A gap ends the chain: with keys 1, 2, 4,
                // quality 2 has no next.
                return sort.get(i+1);
            }
        }
        return null;
    }

    /**
     * 根据物品本身的 lore信息 检索 品质
     *
     * @param itemStack 物品
     * @return 品质名称
     */
    private String getQuality(ItemStack itemStack){
        //获取物品信息
        ItemMeta meta = itemStack.getItemMeta();

        //判断是否有lore
        if(meta.hasLore()){
            //循环判断
            for (String l : meta.getLore()){
                //去除颜色代码
                l = ChatColor.stripColor(l);
                //检索品质
                for (String s : sort.values()){
                    //如果存在品质 则返回
                    if(l.contains(format.replace("%quality%",s))){
                        return s;
                    }
                }
            }
        }
        return null;
    }
}
