/*
 * Handles the itemUpgrade command, which takes exactly one argument. "open" needs itemUpgrade.open
 * and a player sender, and gives that player a fresh copy of the upgrade inventory. "reload" needs
 * itemUpgrade.reload and reloads every file and manager. Any other argument or argument count
 * sends the help list. Every branch returns true, so Bukkit never prints the command's usage text.
 */
package cn.privorix.itemupgrade;

import cn.privorix.itemupgrade.inventory.ItemUpgradeContain;
import cn.privorix.itemupgrade.utils.ItemUpgradeChat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ItemUpgradeCommands implements CommandExecutor {

    private ItemUpgrade instance;

    public ItemUpgradeCommands(ItemUpgrade instance){
        this.instance = instance;
    }

    /**
     * 命令监听器
     * @param sender 发送者
     * @param command 命令
     * @param label 命令
     * @param args 参数
     * @return 始终为 true
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //命令
        if(!label.equalsIgnoreCase("itemUpgrade")){
            // label is the alias typed, so an alias other than itemUpgrade returns silently.
            return true;
        }
        //消息文件
        ItemUpgradeChat chat =  instance.getChat();

        //参数个数不为1 显示帮助
        if(args.length != 1){
            // For example, "/itemUpgrade" or "/itemUpgrade open now" both end here.
            chat.sendLangMessageList(sender,"help",false);
            return true;
        }
        //open
        if(args[0].equalsIgnoreCase("open")){
            //open判断权限 itemUpgrade.open
            if(!sender.hasPermission("itemUpgrade.open")){
                // %permission% in the lang message is replaced with the missing node.
                chat.sendLangMessage(sender,"noPermission",true,"%permission%","itemUpgrade.open");
                return true;
            }

            //定义一个player
            if(!(sender instanceof Player)){
                // Permission is checked first, so a console without the permission gets
                // noPermission instead.
                chat.sendLangMessage(sender,"noPlayer",false);
                return true;
            }
            Player player = (Player) sender;

            //获取界面对象
            ItemUpgradeContain inventoryUpgrade =  instance.getContainManager().getContainUpgrade();
            //获取实际界面
            Inventory inventory = inventoryUpgrade.getInventory();
            //打开界面
            player.openInventory(inventory);
            // getInventory builds a new copy each call, so players never share one inventory's
            // contents.
            return true;
        }
        //重载
        if(args[0].equalsIgnoreCase("reload")){
            //重载判断权限 itemUpgrade.reload
            if(!sender.hasPermission("itemUpgrade.reload")){
                // Same message as for open, with the reload node filled in.
                chat.sendLangMessage(sender,"noPermission",true,"%permission%","itemUpgrade.reload");
                return true;
            }

            //重载
            instance.reload();
            //提示
            chat.sendLangMessageList(sender,"reload",false);
            // The confirmation is sent only after every manager has rebuilt.
            return true;
        }
        //错误提示
        chat.sendLangMessageList(sender,"help",false);
        // An unknown single argument, such as "/itemUpgrade help", falls through to the help list.
        return true;
    }
}
