/*
 * Checks each squad feature end to end by typing lines into a game process and checking what it
 * printed. Each test first writes any config or data pack files into an empty temporary game
 * folder, then plays through GamePlayer and checks the printed lines in order with assertPrinted.
 * Several play calls in one test share the folder, so a second call runs as a restart that reads
 * the settings and squads saved by the first. RED_WITH_ALEX gives many tests a ready two-player
 * squad.
 */
package net.jalvanex.squadron;

import static net.jalvanex.squadron.GamePlayer.assertNotPrinted;
import static net.jalvanex.squadron.GamePlayer.assertPrinted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the mod, played in the stand-in game as its users play it: typed lines in, printed lines checked.
 */
class SquadronGameTest {
    /**
     * Steve creates squad id red with display name Red and so leads it, then Alex accepts an
     * invite; tests built on this start with a leader and one member, both online.
     */
    private static final String[] RED_WITH_ALEX = {"join Steve", "join Alex", "Steve /squad create red Red",
            "Steve /squad invite Alex", "Alex /squad join red"};

    /**
     * JUnit makes a new empty folder per test, and each play call in the test reuses it, so files
     * from one run (config, saves) are there for the next.
     */
    @TempDir
    Path game;

    private List<String> play(String... lines) throws Exception {
        return GamePlayer.play(game, lines);
    }

    /**
     * The setup lines come first, then the given lines; with two given lines the array has length
     * 7, setup at 0 to 4 and the given lines at 5 and 6.
     */
    private List<String> playWithRedSquad(String... lines) throws Exception {
        String[] all = new String[RED_WITH_ALEX.length + lines.length];
        System.arraycopy(RED_WITH_ALEX, 0, all, 0, RED_WITH_ALEX.length);
        System.arraycopy(lines, 0, all, RED_WITH_ALEX.length, lines.length);
        return play(all);
    }

    /**
     * Parent folders are made because the temporary folder starts empty and the files live in
     * config or datapack subfolders.
     */
    private void write(String file, String text) throws Exception {
        Path path = game.resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text, StandardCharsets.UTF_8);
    }

    @Test
    void gameLoadsTheModsEntrypointsAndMixins() throws Exception {
        // Before any squad the name tag is the bare name; after create it starts with the default
        // white, which the expected lines mark only where the style changes, so the name carries
        // no marker of its own.
        List<String> out = play("join Steve", "nametags", "Steve /squad list", "Steve /squad create red Red", "nametags");
        assertPrinted(out, "Steve joined the game", "nametag Steve: Steve",
                "[Steve] There are no active squads on the server right now.",
                "[Steve] Successfully formed squad: Red", "nametag Steve: {#ffffff}[Red] Steve");
    }

    @Test
    void settingsAreWrittenWithDefaultsThenReadAtStart() throws Exception {
        // Starting and stopping with no typed lines is enough for the game to write the settings
        // file with its defaults.
        play();
        JsonObject written = JsonParser.parseString(Files.readString(game.resolve("config/squadron-config.json"))).getAsJsonObject();
        assertEquals(false, written.get("force_pvp").getAsBoolean());
        assertEquals(0, written.getAsJsonArray("blacklist").size());

        // The file is replaced between runs, so the second run must read it at start: "rudeboys"
        // contains "Rude" in another case and is refused, and force_pvp true refuses turning PvP
        // off.
        write("config/squadron-config.json", "{\"force_pvp\": true, \"blacklist\": [\"Rude\"]}");
        List<String> out = play("join Steve", "Steve /squad create rudeboys Boys", "Steve /squad create red Red",
                "Steve /squad modify pvp false");
        assertPrinted(out, "[Steve] ERROR: Inappropriate text formatting detected. Content is blacklisted.",
                "[Steve] Successfully formed squad: Red",
                "[Steve] ERROR: The server administrator has permanently enabled squad PvP globally.");
    }

    @Test
    void createRefusesBlacklistedTextPlayersInASquadTakenIdsAndTheConsole() throws Exception {
        write("config/squadron-config.json", "{\"blacklist\": [\"bad\"]}");
        // Blacklist matching is expected on the id as well as the display name and ignores case:
        // "BADGERS" and "Very Bad Name" both contain "bad", while the console line has no player
        // and is refused.
        List<String> out = play("join Steve", "join Alex", "Steve /squad create red Red Team",
                "Steve /squad create blue Blue", "Alex /squad create red Other", "Alex /squad create BADGERS Fine",
                "Alex /squad create ok Very Bad Name", "/squad create console Console", "Steve /squad info");
        // Expected twice in a row, once for each refused create by Alex.
        String blacklisted = "[Alex] ERROR: Inappropriate text formatting detected. Content is blacklisted.";
        assertPrinted(out, "[Steve] Successfully formed squad: Red Team",
                "[Steve] ERROR: You are already a member of a squad!",
                "[Alex] ERROR: A squad with identifier 'red' already exists.", blacklisted, blacklisted,
                "[Console] ERROR: Only players can run this command.", "[Steve] Name: Red Team");
    }

    @Test
    void listShowsEverySquadsDisplayName() throws Exception {
        // The second list is taken after two squads exist; each entry line is checked on its own,
        // so the order of squads in the list is not tested.
        List<String> out = play("join Steve", "join Alex", "Steve /squad list", "Steve /squad create red Red Team",
                "Alex /squad create blue Blue Team", "Steve /squad list");
        assertPrinted(out, "[Steve] There are no active squads on the server right now.", "[Steve] === Server Squad List ===");
        assertPrinted(out, "[Steve]  • Red Team");
        assertPrinted(out, "[Steve]  • Blue Team");
    }

    @Test
    void infoShowsTheCallersSquadAndRoster() throws Exception {
        // The offline id for Steve is built the same way as the game does; once Steve quits his
        // roster line cannot use his name and shows its first 7 characters instead.
        String steveId = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();
        List<String> out = play("join Steve", "join Alex", "Steve /squad info", "Steve /squad create red Red",
                "Steve /squad invite Alex", "Alex /squad join red", "Alex /squad info", "quit Steve", "Alex /squad info");
        assertPrinted(out, "[Steve] ERROR: You are not currently in a squad.", "[Alex] === Squad Information ===",
                "[Alex] Name: Red", "[Alex] ID: red", "[Alex] PVP: DISABLED", "[Alex] Roster:");
        // The first leader line comes from the info run while Steve is online, the second from the
        // one after "quit Steve".
        assertPrinted(out, "[Alex]  [Leader] Steve", "[Alex]  [Leader] Member (" + steveId.substring(0, 7) + "...)");
        // Checked apart, so the position of Alex's line against the leader lines is not tested.
        assertPrinted(out, "[Alex]  [Member] Alex");
    }

    @Test
    void inviteIsForLeadersToSquadlessOnlinePlayersWhoAreTold() throws Exception {
        // Alex invites before having a squad, then invites again as a mere member; Bob makes his
        // own squad so Steve's invite to him is refused, and "Nobody" never joined.
        List<String> out = play("join Steve", "join Alex", "join Bob", "Alex /squad invite Bob",
                "Steve /squad create red Red", "Steve /squad invite Alex", "Alex /squad join red",
                "Alex /squad invite Bob", "Bob /squad create blue Blue", "Steve /squad invite Bob",
                "Steve /squad invite Nobody");
        assertPrinted(out, "[Alex] ERROR: You must be in a squad to invite players.",
                "[Steve] Invited Alex to join your squad.",
                "[Alex] You have been invited to join Red! Type '/squad join red' to accept. (Expires in 60s)",
                "[Alex] ERROR: Only the squad leader can issue invites.", "[Steve] ERROR: Bob is already in a squad.",
                "[Steve] ERROR: No player was found");
    }

    @Test
    void inviteExpiresAfterSixtySeconds() throws Exception {
        // The 61 seconds waited pass the 60 second expiry named in the invite message, so the
        // later join finds no invitation.
        List<String> out = play("join Steve", "join Alex", "Steve /squad create red Red", "Steve /squad invite Alex",
                "wait 61", "Alex /squad join red");
        assertPrinted(out, "[Alex] ERROR: You do not have an active invitation to join this squad.");
    }

    @Test
    void joinNeedsAnInviteToAKnownSquadAndNoSquadOfOnesOwn() throws Exception {
        // The first join has no invite, "green" was never created, and the second join to red
        // comes after Alex already joined.
        List<String> out = play("join Steve", "join Alex", "Steve /squad create red Red", "Alex /squad join red",
                "Alex /squad join green", "Steve /squad invite Alex", "Alex /squad join red", "Alex /squad join red",
                "nametags");
        assertPrinted(out, "[Alex] ERROR: You do not have an active invitation to join this squad.",
                "[Alex] ERROR: Squad 'green' does not exist.", "[Alex] Successfully joined Red!",
                "[Alex] ERROR: You are already in a squad! Leave your current squad first.",
                "nametag Alex: {#ffffff}[Red] Alex");
    }

    @Test
    void leaveIsForMembersAndClearsTheLeaversDisplay() throws Exception {
        // Alex leaves, so Steve's later info must not list him, and Alex's second leave finds no
        // squad.
        List<String> out = playWithRedSquad("Steve /squad leave", "Alex /squad leave", "nametags", "Steve /squad info",
                "Alex /squad leave");
        assertPrinted(out, "[Steve] ERROR: Leaders cannot leave. Use /squad disband or transfer ownership first.",
                "[Alex] You have left the squad.", "nametag Steve: {#ffffff}[Red] Steve", "nametag Alex: Alex",
                "[Steve]  [Leader] Steve", "[Alex] ERROR: You are not in a squad.");
        assertNotPrinted(out, "[Steve]  [Member] Alex");
    }

    @Test
    void transferHandsLeadershipToAMember() throws Exception {
        // The first transfer comes before Alex joins, then Alex tries as a member, then Steve
        // names himself; after a real transfer Steve is a member and may leave.
        List<String> out = play("join Steve", "join Alex", "Steve /squad create red Red", "Steve /squad transfer Alex",
                "Steve /squad invite Alex", "Alex /squad join red", "Alex /squad transfer Steve",
                "Steve /squad transfer Steve", "Steve /squad transfer Alex", "Steve /squad leave");
        assertPrinted(out, "[Steve] ERROR: Alex must be a member of your squad first.",
                "[Alex] ERROR: Only the squad leader can transfer ownership.", "[Steve] ERROR: You are already the owner.",
                "[Steve] Ownership transferred to Alex.", "[Alex] You are now the leader of Red!",
                "[Steve] You have left the squad.");
    }

    @Test
    void disbandIsForTheLeaderAndClearsMembersDisplays() throws Exception {
        // After disband both name tags are bare, the list is empty and Alex is free to create a
        // new squad.
        List<String> out = playWithRedSquad("Alex /squad disband", "Steve /squad disband", "nametags",
                "Steve /squad list", "Alex /squad create blue Blue");
        assertPrinted(out, "[Alex] ERROR: Only the squad leader can disband the squad.",
                "[Steve] The squad has been successfully disbanded.", "nametag Steve: Steve", "nametag Alex: Alex",
                "[Steve] There are no active squads on the server right now.", "[Alex] Successfully formed squad: Blue");
    }

    @Test
    void modifyPvpIsForTheLeader() throws Exception {
        // "maybe" fails while the command line is parsed, so the error text is the boolean
        // reader's, not the mod's.
        List<String> out = playWithRedSquad("Alex /squad modify pvp true", "Steve /squad modify pvp true",
                "Alex /squad info", "Steve /squad modify pvp maybe");
        assertPrinted(out, "[Alex] ERROR: Only the squad leader can change settings.", "[Steve] Squad PVP has been ENABLED.",
                "[Alex] PVP: ENABLED", "[Steve] ERROR: Invalid bool, expected true or false but found 'maybe'");
    }

    @Test
    void modifyColorSetsTheSquadColourAndRefusesBadHex() throws Exception {
        // A color other than white makes the player name segment carry its own {#ffffff}; "zz12"
        // is not valid hex.
        List<String> out = play("join Steve", "Steve /squad create red Red", "Steve /squad modify color 00ff00",
                "nametags", "Steve /squad modify color zz12");
        assertPrinted(out, "[Steve] Squad color successfully updated!", "nametag Steve: {#00ff00}[Red] {#ffffff}Steve",
                "[Steve] ERROR: Invalid hex color format. Use formats like 'ff5555' or '00ff00'.");
    }

    @Test
    void modifyLogoPicksOrClearsAPresetAndSuggestsThem() throws Exception {
        // The first logo call comes before Steve has a squad; "crown" is not a preset here, "STAR"
        // is accepted in another case, and "none" clears the logo.
        List<String> out = play("join Steve", "Steve /squad modify logo star", "Steve /squad create red Red",
                "suggest Steve /squad modify logo \"", "suggest Steve /squad modify logo n",
                "Steve /squad modify logo crown", "Steve /squad modify logo STAR", "tablist",
                "Steve /squad modify logo none", "tablist");
        assertPrinted(out, "[Steve] ERROR: Only the squad leader can change the logo.");
        // Takes the first suggestion line for a quoted start; orElseThrow fails the test if no
        // such line was printed.
        String suggested = out.stream().filter(line -> line.startsWith("suggestions: \"")).findFirst().orElseThrow();
        assertTrue(suggested.contains("\"star\"") && suggested.contains("\"heart\"") && !suggested.contains("none"), suggested);
        assertPrinted(out, "suggestions: none");
        String unknown = out.stream().filter(line -> line.startsWith("[Steve] ERROR: Unknown logo preset! Valid options: "))
                .findFirst().orElseThrow();
        assertTrue(unknown.contains("star") && unknown.contains("heart"), unknown);
        assertPrinted(out, "[Steve] Squad logo updated successfully!", "tab: {#ffffff,minecraft:default}★{#ffffff} [Red] Steve",
                "[Steve] Squad logo cleared successfully!", "tab: Steve");
    }

    @Test
    void modifyPrefixSetsTheNameTagPrefixUnlessBlacklisted() throws Exception {
        // The prefix check ignores case: "SPAM bots" is refused and the second name tag still
        // shows the old prefix.
        write("config/squadron-config.json", "{\"blacklist\": [\"spam\"]}");
        List<String> out = play("join Steve", "Steve /squad create red Red", "Steve /squad modify color ff5555",
                "Steve /squad modify prefix <Red Legion>", "nametags", "Steve /squad modify prefix SPAM bots", "nametags");
        assertPrinted(out, "[Steve] Squad prefix updated successfully!", "nametag Steve: {#ff5555}<Red Legion> {#ffffff}Steve",
                "[Steve] ERROR: Prefix update denied: Content contains blacklisted phrases.",
                "nametag Steve: {#ff5555}<Red Legion> {#ffffff}Steve");
    }

    @Test
    void pvpVoteResolvesOnceOnlineMembersVotedByStrictMajority() throws Exception {
        // Steve's first vote is refused because PvP is already off; his vote to enable counts as
        // his yes, Alex's yes makes 2 Yes 0 No with both online members voted, which passes, and
        // the vote to disable gets 1 Yes 1 No, a tie that is no strict majority, so PvP stays on
        // and the last vote finds none open.
        List<String> out = playWithRedSquad("Steve /squad pvp_vote false", "Steve /squad pvp_vote true",
                "Alex /squad pvp_vote true", "Alex /squad vote yes", "Alex /squad info",
                "Steve /squad pvp_vote false", "Alex /squad vote no", "Alex /squad info", "Alex /squad vote yes");
        assertPrinted(out, "[Steve] ERROR: Squad PvP is already DISABLED.",
                "[Alex] === SQUAD VOTE STARTED ===", "Steve has started a vote to ENABLE squad PvP!",
                "[Alex] ERROR: There is already a vote active in your squad. Wait for it to finish.",
                "[Alex] You voted YES to modify squad PvP properties.",
                "[Alex] === SQUAD VOTE RESULT ===", "Results: 2 Yes | 0 No", "Outcome: PASSED! Squad PvP is now ENABLED.",
                "[Alex] PVP: ENABLED",
                "[Alex] You voted NO to modifying squad PvP properties.",
                "[Alex] === SQUAD VOTE RESULT ===", "Results: 1 Yes | 1 No", "Outcome: FAILED! Squad PvP settings remain unchanged.",
                "[Alex] PVP: ENABLED",
                "[Alex] ERROR: There is no active vote happening right now, or the voting window expired.");
    }

    @Test
    void pvpVoteClosesAfterItsDeadlineOnTheServerTick() throws Exception {
        // The first ticks come before the deadline, so PvP is still off; after waiting 31 seconds
        // the next ticks close the vote, and 1 Yes 0 No passes.
        List<String> out = play("join Steve", "Steve /squad create red Red", "Steve /squad pvp_vote true", "tick 20",
                "Steve /squad info", "wait 31", "tick 20", "Steve /squad info");
        assertPrinted(out, "[Steve] PVP: DISABLED", "[Steve] === SQUAD VOTE RESULT ===", "Results: 1 Yes | 0 No",
                "Outcome: PASSED! Squad PvP is now ENABLED.", "[Steve] PVP: ENABLED");
    }

    @Test
    void adminListShowsIdsAndMemberCountsToOperatorsOnly() throws Exception {
        // Before "op Alex" the admin branch is refused as an unknown command; the console can use
        // it.
        List<String> out = playWithRedSquad("Alex /squad admin list", "op Alex", "Alex /squad admin list", "/squad admin list");
        assertPrinted(out, "[Alex] ERROR: Unknown or incomplete command", "[Alex]  • Red (ID: red | Members: 2)",
                "[Console]  • Red (ID: red | Members: 2)");
    }

    @Test
    void adminDeleteForceDisbandsASquad() throws Exception {
        // No squad has id blue; deleting red clears both members' name tags and leaves Steve
        // squadless.
        List<String> out = playWithRedSquad("op Alex", "Alex /squad admin delete blue", "Alex /squad admin delete red",
                "nametags", "Steve /squad info");
        assertPrinted(out, "[Alex] ERROR: No squad matches identifier code: 'blue'",
                "[Alex] Administrative override: Squad 'red' has been forcefully disbanded.",
                "nametag Steve: Steve", "nametag Alex: Alex", "[Steve] ERROR: You are not currently in a squad.");
    }

    @Test
    void adminBlacklistAddsListsAndRemovesPhrasesSavedToConfig() throws Exception {
        // Steve is made operator before joining; the phrase is expected stored in lower case and
        // to match "dirty words" inside a longer name.
        List<String> out = play("op Steve", "join Steve", "Steve /squad admin blacklist list",
                "Steve /squad admin blacklist add Dirty Word", "Steve /squad admin blacklist list",
                "Steve /squad create x Some dirty words", "Steve /squad admin blacklist remove nothing");
        assertPrinted(out, "[Steve] The moderation text filter is currently completely empty.",
                "[Steve] Successfully blacklisted phrase: \"Dirty Word\" across all squads.",
                "[Steve] === Prohibited Filters ===", "[Steve]  - dirty word",
                "[Steve] ERROR: Inappropriate text formatting detected. Content is blacklisted.",
                "[Steve] ERROR: Phrase not found inside filter index entries.");
        Path config = game.resolve("config/squadron-config.json");
        assertEquals("dirty word", JsonParser.parseString(Files.readString(config)).getAsJsonObject()
                .getAsJsonArray("blacklist").get(0).getAsString());

        // A new run reads the saved phrase back, and removing it in upper case still matches and
        // empties the saved list.
        out = play("op Steve", "join Steve", "Steve /squad admin blacklist list", "Steve /squad admin blacklist remove DIRTY WORD");
        assertPrinted(out, "[Steve]  - dirty word", "[Steve] Removed \"DIRTY WORD\" from the moderation filter rules.");
        assertEquals(0, JsonParser.parseString(Files.readString(config)).getAsJsonObject().getAsJsonArray("blacklist").size());
    }

    @Test
    void friendlyFireIsCancelledInsideASquadWithPvpOffUnlessForced() throws Exception {
        // A hit inside one squad with PvP off is cancelled; hits across squads, from the squadless
        // Carl, or with PvP on land.
        List<String> out = playWithRedSquad("join Bob", "join Carl", "Bob /squad create blue Blue",
                "attack Steve Alex", "attack Steve Bob", "attack Carl Steve",
                "Steve /squad modify pvp true", "attack Alex Steve", "Steve /squad modify pvp false", "attack Alex Steve");
        assertPrinted(out, "Steve hits Alex: cancelled", "Steve hits Bob: lands", "Carl hits Steve: lands",
                "Alex hits Steve: lands", "Alex hits Steve: cancelled");

        // Written after the first run, so the second run reads force_pvp with Steve and Alex still
        // squadmates from the saved squad, and the hit lands.
        write("config/squadron-config.json", "{\"force_pvp\": true}");
        out = play("join Steve", "join Alex", "attack Steve Alex");
        assertPrinted(out, "Steve hits Alex: lands");
    }

    @Test
    void squadsPersistAcrossARestart() throws Exception {
        // Only the save from this first run carries the squad and its PvP setting into the second
        // run, where the two join in the other order.
        playWithRedSquad("Steve /squad modify pvp true");
        List<String> out = play("join Alex", "join Steve", "Alex /squad info");
        assertPrinted(out, "[Alex] Name: Red", "[Alex] PVP: ENABLED");
        assertPrinted(out, "[Alex]  [Leader] Steve");
        assertPrinted(out, "[Alex]  [Member] Alex");
    }

    @Test
    void logoPresetsLoadFromDataPacksAndConfigAndAgainOnReload() throws Exception {
        // The data pack preset is keyed "Crown" yet picked as "crown" and carries its own font;
        // the config preset is a bare character and gets the default font.
        write("world/datapacks/icons/data/mypack/squadron_logos/crowns.json", "{\"Crown\": {\"char\": \"C\", \"font\": \"mypack:icons\"}}");
        write("config/squadron-logos.json", "{\"flag\": \"F\"}");
        GamePlayer player = GamePlayer.start(game).type("join Steve", "Steve /squad create red Red",
                "Steve /squad modify logo crown", "tablist", "Steve /squad modify logo flag", "tablist",
                "Steve /squad modify logo shield");
        // Waiting for the flag line means the first batch has been handled before the shields file
        // appears, so shield is unknown until the reload.
        player.awaitLine("tab: {#ffffff,minecraft:default}F{#ffffff} [Red] Steve");
        write("world/datapacks/icons/data/mypack/squadron_logos/shields.json", "{\"shield\": {\"char\": \"S\"}}");
        player.type("reload", "Steve /squad modify logo shield", "tablist");
        player.awaitLine("tab: {#ffffff,minecraft:default}S{#ffffff} [Red] Steve");
        // A broken config file is written before the last reload; crown from the data pack still
        // works afterwards.
        write("config/squadron-logos.json", "{\"flag\": ");
        List<String> out = player.type("reload", "Steve /squad modify logo crown", "tablist").stop();
        assertPrinted(out, "tab: {#ffffff,mypack:icons}C{#ffffff} [Red] Steve",
                "tab: {#ffffff,minecraft:default}F{#ffffff} [Red] Steve", "tab: {#ffffff,minecraft:default}S{#ffffff} [Red] Steve",
                "tab: {#ffffff,mypack:icons}C{#ffffff} [Red] Steve");
        // The first unknown-preset error is the one for shield before any reload, so it lists
        // crown and flag but not shield.
        String unknown = out.stream().filter(line -> line.startsWith("[Steve] ERROR: Unknown logo preset!")).findFirst().orElseThrow();
        assertTrue(unknown.contains("crown") && unknown.contains("flag") && !unknown.contains("shield"), unknown);
        assertPrinted(out, unknown, "[Steve] Squad logo updated successfully!");
    }

    @Test
    void joiningPlayersAreSentEverySquad() throws Exception {
        // The second run shows the saved squad only because joining sends every saved squad to the
        // player.
        play("join Steve", "Steve /squad create red Red", "Steve /squad modify logo heart");
        List<String> out = play("join Steve", "tablist", "nametags");
        assertPrinted(out, "tab: {#ffffff,minecraft:default}❤{#ffffff} [Red] Steve",
                "nametag Steve: {#ffffff,minecraft:default}❤{#ffffff} [Red] Steve");
    }

    @Test
    void tabListShowsTheLogoCharacterAndSquadNameInTheSquadColour() throws Exception {
        // Until a logo is set the tab list shows the plain name, even with a color set; afterwards
        // both members show it.
        write("config/squadron-logos.json", "{\"x\": \"X\"}");
        List<String> out = playWithRedSquad("Steve /squad modify color ff5555", "tablist", "Steve /squad modify logo x", "tablist");
        assertPrinted(out, "tab: Steve", "tab: Alex", "tab: {#ff5555,minecraft:default}X{#ff5555} [Red] {#ffffff}Steve",
                "tab: {#ff5555,minecraft:default}X{#ff5555} [Red] {#ffffff}Alex");
    }

    @Test
    void nameTagsShowTheSquadFormattedNameOfEveryPlayer() throws Exception {
        // Bob joins without a squad, so his name tag stays bare.
        List<String> out = playWithRedSquad("join Bob", "Steve /squad modify color ff5555", "Steve /squad modify logo star",
                "nametags");
        assertPrinted(out, "nametag Steve: {#ff5555,minecraft:default}★{#ff5555} [Red] {#ffffff}Steve",
                "nametag Alex: {#ff5555,minecraft:default}★{#ff5555} [Red] {#ffffff}Alex", "nametag Bob: Bob");
    }
}
