/*
 * Each test builds a new Server, makes it Bukkit's static server, puts one non-op player online
 * and loads the plug-in from the plugin.yml on the test class path into a fresh temporary plugins
 * folder, so config files are written anew every time. Tests then act as the player or the op
 * console by dispatching command lines, setting screen slots and firing click and close events
 * through the plugin manager. They check the screen, the player's inventory and the last message a
 * sender got. The helpers open, upgrade and edit chain these steps, and edit changes a data file
 * that only a reload applies.
 */
package cn.privorix.itemupgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.privorix.itemupgrade.inventory.ItemUpgradeContain;
import cn.privorix.itemupgrade.inventory.ItemUpgradeNode;
import cn.privorix.itemupgrade.item.ItemUpgradeItem;
import cn.privorix.itemupgrade.listener.ItemUpgradeInventoryListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in as the server does, then acts as a player or the console.
 */
class ItemUpgradeTest {

    /**
     * Lore of a lowest-quality item under the shipped config.yml pattern "Quality: %quality%";
     * reloadAppliesChangedFiles edits that pattern and uses "Tier: Common" instead.
     */
    private static final String COMMON = "Quality: Common";

    /**
     * JUnit gives each test a new empty directory, so files edited by one test never reach the
     * next.
     */
    @TempDir
    File plugins;

    private Server server;

    private ItemUpgrade plugin;

    /**
     * Not op, so it holds only the permissions that plugin.yml marks default true; the reload
     * refusal test relies on the reload permission not being one of them.
     */
    private Player player = new Player("Player", false);

    /**
     * Op, so every permission check passes, but it is no Player, which the open command refuses
     * with noPlayer.
     */
    private CommandSender console = new CommandSender("CONSOLE", true);

    @BeforeEach
    void load() throws Exception {
        // A new server per test drops the commands, listeners and default permissions of the last
        // one, since hasPermission and getPluginManager read the static server.
        server = new Server();
        Bukkit.setServer(server);
        server.getOnlinePlayers().add(player);
        // loadPlugin runs onEnable before it returns, so files, command executor and listener
        // exist as soon as this line is done.
        plugin = (ItemUpgrade) server.loadPlugin(getClass().getClassLoader(), plugins);
    }

    @Test
    void enableWritesTheConfigFilesAndRegistersCommandAndListener() {
        for (String name : Arrays.asList("config.yml", "inventory.yml", "item.yml", "lang.yml")) {
            assertTrue(new File(plugins, "ItemUpgrade/" + name).isFile(), name);
        }
        assertInstanceOf(ItemUpgradeCommands.class, server.getCommand("itemUpgrade").getExecutor());
        // Index 0 holds only while the inventory listener is the first one registered.
        assertInstanceOf(ItemUpgradeInventoryListener.class, server.getPluginManager().getListeners().get(0));
    }

    @Test
    void openShowsACopyOfTheScreen() {
        Inventory screen = open();
        for (ItemUpgradeNode node : contain().getNodeMap().values()) {
            for (int slot : node.getSlot()) {
                assertEquals(node.toItemStack(), screen.getItem(slot));
            }
        }
        // Slot 10 of this screen is filled and a new open shows it empty, so each open hands out
        // its own copy of the screen.
        screen.setItem(10, item(COMMON));
        assertNull(open().getItem(10));
    }

    @Test
    void startUpgradesTheItemsToOneOfTheNextQuality() throws Exception {
        Inventory screen = open();
        // The start slot is a node slot, so the click is held back.
        assertTrue(upgrade(screen, COMMON, COMMON, COMMON).isCancelled());
        for (int slot : contain().getItemsSlot()) {
            assertNull(screen.getItem(slot));
        }
        // The result is picked at random, so it only has to equal one of the stacks of item.yml's
        // Rare list.
        List<ItemStack> rare = plugin.getItemManager().getItemMap().get("Rare").stream()
                .map(ItemUpgradeItem::toItemStack).collect(Collectors.toList());
        assertTrue(rare.contains(screen.getItem(contain().getUpgradeSlot())));
        assertEquals(plugin.getChat().getMessage("upgrade"), last(player));

        // Of a stack, one item is used up and the rest stays.
        ItemStack stack = item(COMMON);
        stack.setAmount(2);
        screen.setItem(10, stack);
        screen.setItem(11, item(COMMON));
        screen.setItem(12, item(COMMON));
        // Clicks start directly, since upgrade() would overwrite slot 10 with a single item;
        // afterwards 2 becomes 1 and slot 11 empties.
        click(screen, contain().getNodeMap().get("start").getSlot().get(0));
        assertEquals(1, screen.getItem(10).getAmount());
        assertNull(screen.getItem(11));
    }

    @Test
    void aClickOnAViewNodeIsCancelledAndOnTheResultIsNot() throws Exception {
        Inventory screen = open();
        assertTrue(click(screen, contain().getNodeMap().get("frame").getSlot().get(0)).isCancelled());
        upgrade(screen, COMMON, COMMON, COMMON);
        // Left uncancelled, the result can leave its slot, as Console moves an uncancelled clicked
        // item into the player's inventory.
        assertFalse(click(screen, contain().getUpgradeSlot()).isCancelled());
    }

    @Test
    void closingGivesBackTheItemsButNoNode() throws Exception {
        Inventory screen = open();
        screen.setItem(10, item(COMMON));
        screen.setItem(16, item("Quality: Rare"));
        server.getPluginManager().callEvent(new InventoryCloseEvent(player, screen));
        // getContents is a copy with nulls for empty slots; addItem fills the first empty slot, so
        // after removing nulls the order is the order of giving.
        List<ItemStack> held = new ArrayList<>(Arrays.asList(player.getInventory().getContents()));
        held.removeIf(Objects::isNull);
        assertEquals(Arrays.asList(screen.getItem(10), screen.getItem(16)), held);
    }

    @Test
    void reloadAppliesChangedFiles() throws Exception {
        edit("lang.yml", "The upgrade is done.", "Upgraded!");
        edit("config.yml", "Quality: %quality%", "Tier: %quality%");
        // Run as the console, as the player lacks the reload permission.
        server.dispatchCommand(console, "itemUpgrade reload");
        assertEquals(plugin.getChat().getMessageList("reload"), console.getMessages());

        upgrade(open(), "Tier: Common", "Tier: Common", "Tier: Common");
        // Only the phrase was edited, so the §a code before it in the lang text stays.
        assertEquals("\u00A7aUpgraded!", last(player));
    }

    @Test
    void anythingButOneKnownArgumentShowsTheHelp() {
        server.dispatchCommand(player, "itemUpgrade");
        server.dispatchCommand(player, "itemUpgrade open now");
        server.dispatchCommand(player, "itemUpgrade upgrade");
        List<String> help = plugin.getChat().getMessageList("help");
        // Three bad inputs each send the two help lines, six lines in all, built as three copies
        // of help joined in turn.
        assertEquals(2, help.size());
        List<String> thrice = new ArrayList<>();
        Collections.nCopies(3, help).forEach(thrice::addAll);
        assertEquals(thrice, player.getMessages());
    }

    @Test
    void broadcastReachesEveryOnlinePlayer() {
        Player other = new Player("Other", false);
        server.getOnlinePlayers().add(other);
        plugin.getChat().sendLangBroadcastMessage("upgrade", false);
        assertEquals(plugin.getChat().getMessage("upgrade"), last(player));
        assertEquals(plugin.getChat().getMessage("upgrade"), last(other));
    }

    @Test
    void startRefusesAndKeepsTheItems() throws Exception {
        Inventory screen = open();
        // null leaves the third item slot empty.
        upgrade(screen, COMMON, COMMON, null);
        assertEquals(plugin.getChat().getMessage("noItems"), last(player));
        assertNotNull(screen.getItem(10));

        upgrade(screen, COMMON, "Quality: Rare", COMMON);
        assertEquals(plugin.getChat().getMessage("noItemsQuality"), last(player));

        upgrade(screen, "Quality: Epic", "Quality: Epic", "Quality: Epic");
        assertEquals(plugin.getChat().getMessage("maxQuality"), last(player));
        assertNotNull(screen.getItem(10));
        // A refused start places no result.
        assertNull(screen.getItem(contain().getUpgradeSlot()));

        // The next quality has no items in item.yml.
        edit("item.yml", "Epic:", "Mythic:");
        // Called directly, so no reload message is sent to anyone.
        plugin.reload();
        upgrade(screen, "Quality: Rare", "Quality: Rare", "Quality: Rare");
        assertEquals(plugin.getChat().getMessage("maxQuality"), last(player));
        assertNotNull(screen.getItem(10));
    }

    @Test
    void aGapInTheSortEndsTheChain() throws Exception {
        // Leaves no sort entry 3; Rare is expected to get maxQuality, so the next quality follows
        // by number, not by the next key present.
        edit("config.yml", "3: Epic", "4: Epic");
        plugin.reload();
        upgrade(open(), "Quality: Rare", "Quality: Rare", "Quality: Rare");
        assertEquals(plugin.getChat().getMessage("maxQuality"), last(player));
    }

    @Test
    void anItemOfProbabilityZeroIsNeverPicked() throws Exception {
        // replace changes every "probability: 3"; twenty draws that all give GOLD_AXE show a zero
        // weight is never drawn.
        edit("item.yml", "probability: 3", "probability: 0");
        plugin.reload();
        Inventory screen = open();
        for (int i = 0; i < 20; i++) {
            upgrade(screen, COMMON, COMMON, COMMON);
            assertEquals(Material.GOLD_AXE, screen.getItem(contain().getUpgradeSlot()).getType());
        }
    }

    @Test
    void commandsRefuseWhoMayNotRunThem() {
        server.dispatchCommand(player, "itemUpgrade reload");
        // The %permission% placeholder is filled with the node that was refused.
        assertEquals(plugin.getChat().getMessage("noPermission").replace("%permission%", "itemUpgrade.reload"), last(player));
        server.dispatchCommand(console, "itemUpgrade open");
        assertEquals(plugin.getChat().getMessage("noPlayer"), last(console));
    }

    private ItemUpgradeContain contain() {
        return plugin.getContainManager().getContainUpgrade();
    }

    private Inventory open() {
        server.dispatchCommand(player, "itemUpgrade open");
        return player.getOpenInventory();
    }

    /**
     * Puts an item with each lore line, or none for null, into the item slots and clicks START.
     */
    private InventoryClickEvent upgrade(Inventory screen, String... lore) throws Exception {
        // lore needs one entry per item slot, or indexing it throws
        // ArrayIndexOutOfBoundsException.
        List<Integer> slots = contain().getItemsSlot();
        for (int i = 0; i < slots.size(); i++) {
            screen.setItem(slots.get(i), lore[i] == null ? null : item(lore[i]));
        }
        return click(screen, contain().getNodeMap().get("start").getSlot().get(0));
    }

    private InventoryClickEvent click(Inventory screen, int slot) throws Exception {
        // The event starts uncancelled; only a listener can set it.
        InventoryClickEvent event = new InventoryClickEvent(player, screen, slot);
        server.getPluginManager().callEvent(event);
        return event;
    }

    private static ItemStack item(String lore) {
        // Amount 1 and damage 0, so equal lore gives equal stacks, as equality covers type,
        // amount, damage and meta.
        ItemStack item = new ItemStack(Material.IRON_SWORD, 1, (short) 0);
        // getItemMeta hands out a copy, so the lore applies only once setItemMeta takes it back.
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Collections.singletonList(lore));
        item.setItemMeta(meta);
        return item;
    }

    private static String last(CommandSender sender) {
        // Throws when the sender has received no message yet.
        return sender.getMessages().get(sender.getMessages().size() - 1);
    }

    /**
     * Replaces text in a file of the data folder.
     */
    private void edit(String name, String from, String to) throws Exception {
        Path path = new File(plugin.getDataFolder(), name).toPath();
        // Reads and writes the whole file as UTF-8; the plug-in sees the change only after a
        // reload.
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }
}
