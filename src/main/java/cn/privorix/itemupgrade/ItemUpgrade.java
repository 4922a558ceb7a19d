/*
 * Starts the plugin and holds its shared state. onEnable loads the YAML files first, then builds
 * the managers from them, then registers the command executor and the inventory listener. The
 * order matters because each manager reads configuration in its constructor. reload repeats the
 * file loading and then asks each manager to rebuild. The getters give commands, listener and
 * managers the objects from the latest load.
 */
package cn.privorix.itemupgrade;

import cn.privorix.itemupgrade.inventory.ItemUpgradeContainManager;
import cn.privorix.itemupgrade.item.ItemUpgradeItemManager;
import cn.privorix.itemupgrade.listener.ItemUpgradeInventoryListener;
import cn.privorix.itemupgrade.utils.ItemUpgradeChat;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ItemUpgrade extends JavaPlugin {

    //定义配置
    private FileConfiguration configInventory;

    /**
     * Parsed from item.yml on each reloadConfigs and exposed through getConfigItem.
     */
    private FileConfiguration configItem;

    //创建消息对象
    private ItemUpgradeChat chat;

    //界面管理类
    private ItemUpgradeContainManager containManager;

    //等级管理器
    private ItemUpgradeItemManager itemManager;

    //升级管理类
    private ItemUpgradeManager manager;

    /**
     * reloadConfigs must come before loadManagers, since the managers' constructors read
     * configInventory and getConfig().
     */
    @Override
    public void onEnable() {
        //加载配置文件
        reloadConfigs();
        //初始化全局变量
        loadManagers();
        //加载bukkit监听器
        loadBukkitManager();
    }

    /**
     * 加载bukkit监听器
     */
    public void loadBukkitManager(){
        //监听命令
        this.getCommand("itemUpgrade").setExecutor(new ItemUpgradeCommands(this));
        //监听升级界面点击
        Bukkit.getPluginManager().registerEvents(new ItemUpgradeInventoryListener(this),this);
    }

    /**
     * 加载一些管理器变量
     */
    public void loadManagers(){
        //管理器 初始化变量
        this.containManager = new ItemUpgradeContainManager(this);
        // ItemUpgradeContainManager has already built the upgrade view from configInventory by
        // this point.
        this.itemManager = new ItemUpgradeItemManager(this);
        // This constructor reads quality.format and the quality.sort section from config.yml.
        this.manager = new ItemUpgradeManager(this);
    }

    /**
     * 加载配置文件
     * inventory.yml 界面配置文件
     * item.yml 物品系数配置文件
     * lang.yml 消息文件配置
     *
     * 配置默认路径 ItemUpgrade/config.yml
     * inventory.yml 是界面布局配置文件
     * item.yml 物品系数配置文件
     * lang.yml 消息文件配置
     * config.yml 可以调整品质标签格式 以及品质等级
     */
    public void reloadConfigs(){
        // 目录下 文件储存
        File fileInventory = new File(this.getDataFolder(),"inventory.yml");
        // All three files live in the plugin's data folder.
        File fileItem = new File(this.getDataFolder(),"item.yml");
        File fileLang = new File(this.getDataFolder(), "lang.yml");

        //如果文件不存在则保存
        if(!fileInventory.exists()){
            // The existence check keeps edited files on disk; saveResource with false would
            // otherwise only warn that the file already exists.
            this.saveResource("inventory.yml",false);
        }
        if(!fileItem.exists()){
            this.saveResource("item.yml",false);
        }
        if(!fileLang.exists()){
            this.saveResource("lang.yml",false);
        }
        // Writes config.yml only if it is absent. ItemUpgradeManager reads its quality settings
        // from getConfig(), which keeps its first read until reloadConfig().
        this.saveDefaultConfig();
        this.reloadConfig();

        //加载配置文件
        this.configInventory = YamlConfiguration.loadConfiguration(fileInventory);
        // This must come after the saveResource calls so the file exists to be read; otherwise the
        // configuration would be empty.
        this.configItem = YamlConfiguration.loadConfiguration(fileItem);

        //创建lang消息对象
        this.chat = new ItemUpgradeChat(this);
    }

    /**
     * 重载所有配置文件
     */
    public void reload(){
        //重载配置文件
        reloadConfigs();
        //管理类-重载
        this.containManager.reload();
        // The managers rebuild only after reloadConfigs, so they see the new files rather than the
        // previous ones.
        this.itemManager.reload();
        this.manager.reload();
    }

    /**
     * Each reload replaces this object, so callers should fetch it again rather than keep it.
     */
    public FileConfiguration getConfigInventory() {
        return this.configInventory;
    }

    public FileConfiguration getConfigItem() {
        return this.configItem;
    }

    public ItemUpgradeChat getChat() {
        return this.chat;
    }

    public ItemUpgradeContainManager getContainManager() {
        return this.containManager;
    }

    public ItemUpgradeItemManager getItemManager() {
        return this.itemManager;
    }

    public ItemUpgradeManager getManager() {
        return this.manager;
    }

}
