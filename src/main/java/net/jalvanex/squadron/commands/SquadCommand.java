/*
 * Registers the /squad command tree and runs each subcommand against a TeamManager taken from the
 * caller's world or the server. Players use it to create, join, leave and run squads, and admins
 * use it to moderate them. Each handler checks its preconditions in order, sends the first failure
 * to the source and returns 0. On success a handler changes the team, usually follows that with
 * method_80 on the manager and a ModNetworking push, and returns 1. PvP can also change through a
 * vote: startPvpVote opens it, castSquadVote records ballots, and checkVoteCompletion tallies them
 * against the members who are online. The nested AdminConfigManager holds the forced-PvP flag and
 * the phrase blacklist as JSON, and the create and prefix handlers filter their text through it.
 */
package net.jalvanex.squadron.commands;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.jalvanex.squadron.networking.ModNetworking;
import net.jalvanex.squadron.team.Team;
import net.jalvanex.squadron.team.TeamManager;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Every member is static, so the class holds no per-instance state; the command tree, the handlers
 * and the admin settings all share the same static data.
 */
public class SquadCommand {
    /**
     * Maps a preset key to the logo string stored on a team. The suggestion provider lists its
     * keys, and modifyLogo looks keys up after lowercasing the argument, so only lowercase keys
     * can ever be selected.
     */
    public static final Map<String, String> LOGO_PRESETS = new HashMap<>();
    /**
     * Shared by loadConfig and saveConfig; pretty printing makes the written config file indented
     * and spread over several lines.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Builds the whole tree in one dispatcher.register call. Each executes lambda reads its
     * arguments by the names declared beside it, so renaming an argument means changing both
     * places. The int each handler returns is the command result: 1 for success, 0 for failure.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // word() arguments stop at the first space, while greedyString() consumes the rest of the
        // input, which is why displayName, pattern and phrase are always the last argument in
        // their branches. The logo argument uses string(), which accepts a quoted value, so
        // multi-word preset keys can be typed.
        dispatcher.register(class_2170.method_9247("squad")
                .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("identifier", StringArgumentType.word())
                                .then(class_2170.method_9244("displayName", StringArgumentType.greedyString())
                                        .executes(ctx -> createSquad(ctx.getSource(), StringArgumentType.getString(ctx, "identifier"), StringArgumentType.getString(ctx, "displayName")))
                                )
                        )
                )
                .then(class_2170.method_9247("list")
                        .executes(ctx -> listAllSquads(ctx.getSource(), false))
                )
                .then(class_2170.method_9247("transfer")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> transferSquad(ctx.getSource(), class_2186.method_9315(ctx, "player")))
                        )
                )
                .then(class_2170.method_9247("disband")
                        .executes(ctx -> disbandSquad(ctx.getSource()))
                )
                .then(class_2170.method_9247("leave")
                        .executes(ctx -> leaveSquad(ctx.getSource()))
                )
                .then(class_2170.method_9247("invite")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> invitePlayer(ctx.getSource(), class_2186.method_9315(ctx, "player")))
                        )
                )
                .then(class_2170.method_9247("join")
                        .then(class_2170.method_9244("identifier", StringArgumentType.word())
                                .executes(ctx -> joinSquad(ctx.getSource(), StringArgumentType.getString(ctx, "identifier")))
                        )
                )
                .then(class_2170.method_9247("info")
                        .executes(ctx -> getSquadInfo(ctx.getSource()))
                )
                .then(class_2170.method_9247("modify")
                        .then(class_2170.method_9247("pvp")
                                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                        .executes(ctx -> modifyPvp(ctx.getSource(), BoolArgumentType.getBool(ctx, "enabled")))
                                )
                        )
                        .then(class_2170.method_9247("color")
                                .then(class_2170.method_9244("hex", StringArgumentType.word())
                                        .executes(ctx -> modifyColor(ctx.getSource(), StringArgumentType.getString(ctx, "hex")))
                                )
                        )
                        .then(class_2170.method_9247("logo")
                                .then(class_2170.method_9244("presetId", StringArgumentType.string())
                                        .suggests((ctx, builder) -> {
                                            // The typed remainder is lowercased, so suggestions
                                            // match regardless of case.
                                            String remaining = builder.getRemaining().toLowerCase();
                                            // 'none' is offered unquoted, and it is tested before
                                            // any leading quote is stripped, so a remainder that
                                            // starts with a quote never suggests it.
                                            if ("none".startsWith(remaining)) builder.suggest("none");
                                            // Keys are suggested inside quotes, so a partly typed
                                            // quoted value is unwrapped before comparison; for
                                            // example, a remainder of "dr (opening quote included)
                                            // becomes dr and still matches a key that starts with
                                            // dr.
                                            if (remaining.startsWith("\"")) remaining = remaining.substring(1);
                                            for (String key : LOGO_PRESETS.keySet()) {
                                                if (key.toLowerCase().startsWith(remaining)) {
                                                    // Quoting lets a key that contains spaces parse as a
                                                    // single string() argument.
                                                    builder.suggest("\"" + key + "\"");
                                                }
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(ctx -> modifyLogo(ctx.getSource(), StringArgumentType.getString(ctx, "presetId")))
                                )
                        )
                        .then(class_2170.method_9247("prefix") 
        .then(class_2170.method_9244("pattern", StringArgumentType.greedyString())
                .executes(ctx -> modifyPrefix(ctx.getSource(), StringArgumentType.getString(ctx, "pattern")))
        )
)

                )
                .then(class_2170.method_9247("admin").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("list")
                                .executes(ctx -> listAllSquads(ctx.getSource(), true))
                        )
                        .then(class_2170.method_9247("delete")
                                .then(class_2170.method_9244("identifier", StringArgumentType.word())
                                        .executes(ctx -> adminDeleteSquad(ctx.getSource(), StringArgumentType.getString(ctx, "identifier")))
                                )
                        )
                        .then(class_2170.method_9247("blacklist")
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("phrase", StringArgumentType.greedyString()) 
                                                .executes(ctx -> adminAddBlacklist(ctx.getSource(), StringArgumentType.getString(ctx, "phrase")))
                                        ))
                                .then(class_2170.method_9247("remove")
                                        .then(class_2170.method_9244("phrase", StringArgumentType.greedyString()) 
                                                .executes(ctx -> adminRemoveBlacklist(ctx.getSource(), StringArgumentType.getString(ctx, "phrase")))))
                                .then(class_2170.method_9247("list").executes(ctx -> adminListBlacklist(ctx.getSource()))
                                )
                        )
                )
                .then(class_2170.method_9247("pvp_vote")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(ctx -> startPvpVote(ctx.getSource(), BoolArgumentType.getBool(ctx, "enabled")))
                        )
                )
                .then(class_2170.method_9247("vote")
                        .then(class_2170.method_9247("yes")
                                .executes(ctx -> castSquadVote(ctx.getSource(), true))
                        )
                        .then(class_2170.method_9247("no")
                                .executes(ctx -> castSquadVote(ctx.getSource(), false))
                        )
                )
        );
    }

    /**
     * Public entry point that fills AdminConfigManager's static fields from disk. Until it runs,
     * FORCE_PVP stays false and the blacklist stays empty, so nothing is filtered or forced.
     */
    public static void loadAdminConfig() {
        AdminConfigManager.loadConfig();
    }

    /**
     * Opens a squad vote to set PvP to targetState. It refuses when PvP is forced globally, when
     * the caller has no squad, when a vote is already running, or when the squad already has the
     * requested state. Any exception, such as a source with no player, returns 0 without a
     * message.
     */
    private static int startPvpVote(class_2168 source, boolean targetState) {
        try {
            class_3222 player = source.method_9207();

            // This check comes first, so while PvP is forced it is the only reason ever reported,
            // even to a caller with no squad.
            if (AdminConfigManager.FORCE_PVP) {
                source.method_9213(class_2561.method_43470("The server administrator has permanently locked PvP globally. You cannot vote."));
                return 0;
            }

            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());

            if (team == null) {
                source.method_9213(class_2561.method_43470("You must be in a squad to start a vote!"));
                return 0;
            }

            if (team.isVoteActive()) {
                source.method_9213(class_2561.method_43470("There is already a vote active in your squad. Wait for it to finish."));
                return 0;
            }

            // Example: if PvP is already enabled, a vote to enable it is refused here, before
            // startVote, so no vote is opened that could not change anything.
            if (team.isPvpEnabled() == targetState) {
                String stateStr = targetState ? "ENABLED" : "DISABLED";
                source.method_9213(class_2561.method_43470("Squad PvP is already " + stateStr + "."));
                return 0;
            }

            // Marks the vote active and records targetState, which checkVoteCompletion later reads
            // back through getActiveVoteTargetState and applies if the vote passes.
            team.startVote(targetState);

            String actionWord = targetState ? "ENABLE" : "DISABLE";
            class_2561 broadcastMessage = class_2561.method_43470("=== SQUAD VOTE STARTED ===\n")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(player.method_5820() + " has started a vote to " + actionWord + " squad PvP!\n").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470("Type ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470("/squad vote yes").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470(" or ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470("/squad vote no").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470(" to cast your vote! (Expires in 30 seconds)").method_27692(class_124.field_1080));

            // Only online members get the announcement; offline members are skipped here, just as
            // they are left out of the online count in checkVoteCompletion.
            for (UUID memberId : team.getMembers()) {
                class_3222 onlineMember = player.field_13995.method_3760().method_14602(memberId);
                if (onlineMember != null) {
                    onlineMember.method_43496(broadcastMessage);
                }
            }

            // The starter is counted as a yes. The outcome is checked when someone casts a ballot
            // through castSquadVote, and by the server tick once the deadline has passed.
            team.getVotedYes().add(player.method_5667());
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Records the caller's ballot in the squad's active vote and then tallies the vote. A member
     * may vote again; the new ballot replaces the earlier one instead of adding a second.
     */
    private static int castSquadVote(class_2168 source, boolean voteYes) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());

            if (team == null) {
                source.method_9213(class_2561.method_43470("You are not in a squad!"));
                return 0;
            }

            // clearVote runs even on this failure path, before the caller is told that no vote is
            // open.
            if (!team.isVoteActive()) {
                team.clearVote();
                source.method_9213(class_2561.method_43470("There is no active vote happening right now, or the voting window expired."));
                return 0;
            }

            UUID uuid = player.method_5667();
            // Removing the UUID from both sets first keeps each member in at most one set, so
            // switching from yes to no moves the ballot instead of counting it twice.
            team.getVotedYes().remove(uuid);
            team.getVotedNo().remove(uuid);

            if (voteYes) {
                team.getVotedYes().add(uuid);
                source.method_9226(() -> class_2561.method_43470("You voted YES to modify squad PvP properties."), false);
            } else {
                team.getVotedNo().add(uuid);
                source.method_9226(() -> class_2561.method_43470("You voted NO to modifying squad PvP properties."), false);
            }

            // Every ballot triggers a tally, so the vote can end as soon as the last online member
            // answers.
            checkVoteCompletion(player.field_13995, manager, team);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Resolves the vote once the number of ballots reaches the number of members online. A strict
     * majority of yes over no passes it: PvP is set to the stored target, method_80 is called and
     * the team is pushed to clients. Example: with 3 online, the starter's yes plus one no makes 2
     * ballots of 3, so nothing happens; a third ballot, yes, makes 3 of 3, and 2 yes against 1 no
     * passes.
     */
    public static void checkVoteCompletion(MinecraftServer server, TeamManager manager, Team team) {
        int onlineMembers = 0;
        // Members count only if they are online now. Ballots from members who have since gone
        // offline stay in the sets, so the number of ballots can exceed this count.
        for (UUID id : team.getMembers()) {
            if (server.method_3760().method_14602(id) != null) {
                onlineMembers++;
            }
        }

        int totalVotesCast = team.getVotedYes().size() + team.getVotedNo().size();

        // With no member online this compares 0 >= 0, so the vote resolves at once with whatever
        // ballots are recorded.
        if (totalVotesCast >= onlineMembers) {
            // Ties fail: 2 yes against 2 no leaves the setting unchanged.
            boolean votePassed = team.getVotedYes().size() > team.getVotedNo().size();
            boolean targetState = team.getActiveVoteTargetState();

            String outcomeText;
            if (votePassed) {
                team.setPvpEnabled(targetState);
                manager.method_80();
                ModNetworking.sendToAll(server, team);
                outcomeText = "PASSED! Squad PvP is now " + (targetState ? "ENABLED" : "DISABLED") + ".";
            } else {
                outcomeText = "FAILED! Squad PvP settings remain unchanged.";
            }

            class_2561 completionNotice = class_2561.method_43470("=== SQUAD VOTE RESULT ===\n")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470("The PvP vote has ended! \n").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470("Results: ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(team.getVotedYes().size() + " Yes ").method_27692(class_124.field_1060))
                    .method_10852(class_2561.method_43470("| ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(team.getVotedNo().size() + " No\n").method_27692(class_124.field_1061))
                    .method_10852(class_2561.method_43470("Outcome: " + outcomeText)
                            .method_27692(votePassed ? class_124.field_1060 : class_124.field_1061));

            for (UUID memberId : team.getMembers()) {
                class_3222 onlineMember = server.method_3760().method_14602(memberId);
                if (onlineMember != null) {
                    onlineMember.method_43496(completionNotice);
                }
            }

            // The notice captures the ballot counts when it is built, which is why clearVote is
            // called only after the notice has been sent.
            team.clearVote();
        }
    }

/**
 * Static holder for the admin moderation settings: the FORCE_PVP switch and a blacklist of
 * lowercase phrases, saved together as one JSON object with the keys force_pvp and blacklist. The
 * blacklist commands in the outer class edit the set directly and then call saveConfig, which
 * rewrites the whole file.
 */
public static class AdminConfigManager {
        /**
         * Entries are lowercased both when loaded and when added by command.
         * containsProhibitedTerm relies on this, because it lowercases only the text it tests.
         */
        private static final Set<String> BLACKLIST = new HashSet<>();
        /**
         * Public and mutable; while it is true, both the leader's modify pvp command and new PvP
         * votes are refused. It is set only by loading the file, never by a command.
         */
        public static boolean FORCE_PVP = false;
        
        /**
         * The path is relative, so it resolves against the process's working directory.
         */
        private static final File FILE = new File("config/squadron-config.json");

        /**
         * Reads force_pvp and blacklist from the file, or writes a default file when there is
         * none. A key that is absent leaves the matching in-memory value untouched, so the
         * blacklist is replaced only when the file contains one.
         */
        public static void loadConfig() {
    // For a missing file the saved defaults are the current static values, which on first start
    // are false and an empty list.
    if (!FILE.exists()) {
        saveConfig(); // Write a default config if missing
        return;
    }

    // Read the config as UTF-8
    try (Reader reader = new InputStreamReader(new FileInputStream(FILE), StandardCharsets.UTF_8)) {
        // Gson returns null for an empty file, and the null check turns that case into a no-op.
        JsonObject json = GSON.fromJson(reader, JsonObject.class);
        if (json != null) {
            // getAsBoolean throws on a non-primitive value such as an array; that RuntimeException
            // reaches the catch before the blacklist is read.
            if (json.has("force_pvp")) FORCE_PVP = json.get("force_pvp").getAsBoolean();
            if (json.has("blacklist")) {
                JsonArray array = json.getAsJsonArray("blacklist");
                // The set is cleared only after getAsJsonArray succeeds, so a blacklist value that
                // is not an array throws first and the old entries are kept.
                BLACKLIST.clear();
                for (JsonElement el : array) {
                    // Entries are lowercased on load, so phrases edited by hand in mixed case
                    // still match regardless of case.
                    BLACKLIST.add(el.getAsString().toLowerCase());
                }
            }
        }
    } catch (IOException | RuntimeException e) {
        // Failures are only printed; the server keeps whatever values were set before the error.
        e.printStackTrace();
    }
}

        /**
         * Rewrites the whole file from the current static values. The array follows HashSet
         * iteration order, which can differ from the order in which phrases were added.
         */
        public static void saveConfig() {
    try (Writer writer = new OutputStreamWriter(new FileOutputStream(FILE), StandardCharsets.UTF_8)) {
        JsonObject json = new JsonObject();
        json.addProperty("force_pvp", FORCE_PVP);
        JsonArray array = new JsonArray();
        for (String term : BLACKLIST) array.add(term);
        json.add("blacklist", array);
        GSON.toJson(json, writer);
    } catch (IOException e) {
        e.printStackTrace();
    }
}

        /**
         * Case-insensitive substring test: the text is lowercased and checked against each stored
         * phrase. Example: with 'bad' blacklisted, 'NotBadAtAll' lowercases to 'notbadatall',
         * which contains 'bad', so it is rejected. Null or empty text is never prohibited.
         */
        public static boolean containsProhibitedTerm(String text) {
            if (text == null || text.isEmpty()) return false;
            String lower = text.toLowerCase();
            for (String term : BLACKLIST) {
                if (lower.contains(term)) return true;
            }
            return false;
        }

        /**
         * Returns the set itself, so callers read and can change the same entries the filter uses.
         */
        public static Set<String> getBlacklist() { return BLACKLIST; }
    }

    /**
     * Creates a squad led by the caller. The blacklist test covers both the identifier and the
     * display name and runs before anything else. Then a caller already in a squad is refused, and
     * a null result from createTeam is reported as an identifier clash. The new team is pushed to
     * clients with ModNetworking.sendToAll.
     */
    private static int createSquad(class_2168 source, String id, String displayName) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            
            if (AdminConfigManager.containsProhibitedTerm(id) || AdminConfigManager.containsProhibitedTerm(displayName)) {
                source.method_9213(class_2561.method_43470("Inappropriate text formatting detected. Content is blacklisted."));
                return 0;
            }

            if (manager.getPlayerTeam(player.method_5667()) != null) {
                source.method_9213(class_2561.method_43470("You are already a member of a squad!"));
                return 0;
            }
            Team team = manager.createTeam(id, displayName, player.method_5667());
            if (team == null) {
                source.method_9213(class_2561.method_43470("A squad with identifier '" + id + "' already exists."));
                return 0;
            }
            ModNetworking.sendToAll(player.field_13995, team);
            source.method_9226(() -> class_2561.method_43470("Successfully formed squad: " + displayName), true);
            return 1;
        } catch (Exception e) {
            // Any exception ends here, including one from a source that has no player, and every
            // such failure is reported with this message.
            source.method_9213(class_2561.method_43470("Only players can run this command."));
            return 0;
        }
    }

    /**
     * Sets the prefix pattern for the caller's squad and is limited to the leader. The full greedy
     * pattern is checked against the blacklist before it is stored, saved through method_80 and
     * pushed to clients.
     */
    private static int modifyPrefix(class_2168 source, String pattern) {
    try {
        class_3222 player = source.method_9207();
        TeamManager manager = TeamManager.get(player.method_51469());
        Team team = manager.getPlayerTeam(player.method_5667());
        if (team == null || !team.getLeader().equals(player.method_5667())) {
            source.method_9213(class_2561.method_43470("Only the squad leader can change the logo."));
            return 0;
        }

        if (AdminConfigManager.containsProhibitedTerm(pattern)) {
            source.method_9213(class_2561.method_43470("Prefix update denied: Content contains blacklisted phrases."));
            return 0;
        }

        team.setPrefixPattern(pattern);
        manager.method_80();
        ModNetworking.sendToAll(player.field_13995, team);
        source.method_9226(() -> class_2561.method_43470("Squad prefix updated successfully!"), true);
        return 1;
    } catch (Exception e) {
        return 0;
    }
}

    /**
     * Prints every registered squad by display name; the admin variant also shows each squad's
     * identifier and member count. The manager comes from source.method_9211().method_30002()
     * rather than from a player, so this handler never needs a player to be calling.
     */
    @SuppressWarnings("unchecked")
    private static int listAllSquads(class_2168 source, boolean isAdminCall) {
        try {
            TeamManager manager = TeamManager.get(source.method_9211().method_30002());
            // TeamManager keeps its squads in a private field, read it via reflection
            java.lang.reflect.Field teamsField = TeamManager.class.getDeclaredField("teams");
            teamsField.setAccessible(true);
            // The cast is unchecked, hence the annotation. A missing field, or a value that is not
            // a Map, throws and falls to the catch, which reports the failure.
            Map<String, Team> registeredTeams = (Map<String, Team>) teamsField.get(manager);

            // An empty registry still counts as success and returns 1.
            if (registeredTeams.isEmpty()) {
                source.method_9226(() -> class_2561.method_43470("There are no active squads on the server right now.").method_27692(class_124.field_1080), false);
                return 1;
            }

            source.method_9226(() -> class_2561.method_43470("=== Server Squad List ===").method_27692(class_124.field_1075), false);
            for (Team team : registeredTeams.values()) {
                // An admin line looks like ' • Red Team (ID: red | Members: 3)', while players see
                // only ' • Red Team'.
                String appendDetails = isAdminCall ? " (ID: " + team.getId() + " | Members: " + team.getMembers().size() + ")" : "";
                source.method_9226(() -> class_2561.method_43470(" • " + team.getDisplayName() + appendDetails).method_27692(class_124.field_1060), false);
            }
            source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1075), false);
            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Failed to scan server squad lists: Access verification failed."));
            return 0;
        }
    }

    /**
     * Deletes any squad by identifier and needs no player. Each member's clear is sent before
     * disbandTeam, while the team object still lists its members. An unknown identifier returns 0.
     */
    private static int adminDeleteSquad(class_2168 source, String id) {
        TeamManager manager = TeamManager.get(source.method_9211().method_30002());
        Team team = manager.getTeam(id);
        if (team == null) {
            source.method_9213(class_2561.method_43470("No squad matches identifier code: '" + id + "'"));
            return 0;
        }
        // The null guard lets a team without a member set still be disbanded.
        if (team.getMembers() != null) {
            for (UUID memberUuid : team.getMembers()) {
                ModNetworking.sendClearToAll(source.method_9211(), memberUuid);
            }
        }
        manager.disbandTeam(id);
        source.method_9226(() -> class_2561.method_43470("Administrative override: Squad '" + id + "' has been forcefully disbanded."), true);
        return 1;
    }

    /**
     * Stores the phrase lowercased and saves at once. Adding a phrase that is already present
     * still reports success, because the HashSet simply keeps one copy. Only later create and
     * prefix commands are filtered; existing names are not rescanned.
     */
    private static int adminAddBlacklist(class_2168 source, String phrase) {
        AdminConfigManager.BLACKLIST.add(phrase.toLowerCase());
        AdminConfigManager.saveConfig();
        source.method_9226(() -> class_2561.method_43470("Successfully blacklisted phrase: \"" + phrase + "\" across all squads."), true);
        return 1;
    }

    private static int adminRemoveBlacklist(class_2168 source, String phrase) {
        // Removal uses the lowercased phrase, so any casing of a stored phrase removes it, and the
        // file is rewritten only when something was actually removed.
        if (AdminConfigManager.BLACKLIST.remove(phrase.toLowerCase())) {
            AdminConfigManager.saveConfig();
            source.method_9226(() -> class_2561.method_43470("Removed \"" + phrase + "\" from the moderation filter rules."), true);
            return 1;
        }
        source.method_9213(class_2561.method_43470("Phrase not found inside filter index entries."));
        return 0;
    }

    /**
     * Lists the stored phrases in HashSet order; when none are stored it reports an empty filter
     * and still returns 1.
     */
    private static int adminListBlacklist(class_2168 source) {
        if (AdminConfigManager.getBlacklist().isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("The moderation text filter is currently completely empty."), false);
            return 1;
        }
        source.method_9226(() -> class_2561.method_43470("=== Prohibited Filters ===").method_27692(class_124.field_1061), false);
        for (String word : AdminConfigManager.getBlacklist()) {
            source.method_9226(() -> class_2561.method_43470(" - " + word), false);
        }
        return 1;
    }

    /**
     * Shows the caller's squad name, identifier, PvP state and roster, and tags the leader in the
     * roster.
     */
    private static int getSquadInfo(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null) {
                source.method_9213(class_2561.method_43470("You are not currently in a squad."));
                return 0;
            }
            source.method_9226(() -> class_2561.method_43470("=== Squad Information ===").method_27692(class_124.field_1065), false);
            source.method_9226(() -> class_2561.method_43470("Name: " + team.getDisplayName()).method_27692(class_124.field_1060), false);
            source.method_9226(() -> class_2561.method_43470("ID: " + team.getId()).method_27692(class_124.field_1080), false);
            source.method_9226(() -> class_2561.method_43470("PVP: " + (team.isPvpEnabled() ? "ENABLED" : "DISABLED")), false);
            source.method_9226(() -> class_2561.method_43470("-------------------------").method_27692(class_124.field_1080), false);
            source.method_9226(() -> class_2561.method_43470("Roster:").method_27692(class_124.field_1054), false);
            for (UUID memberId : team.getMembers()) {
                class_3222 onlineMember = player.field_13995.method_3760().method_14602(memberId);
                // Offline members have no name to show, so the first seven characters of their
                // UUID string are used; for 123e4567-e89b-... that gives Member (123e456...).
                String name = (onlineMember != null) ? onlineMember.method_5820() : "Member (" + memberId.toString().substring(0, 7) + "...)";
                if (team.getLeader().equals(memberId)) {
                    source.method_9226(() -> class_2561.method_43470(" [Leader] " + name).method_27692(class_124.field_1061), false);
                } else {
                    source.method_9226(() -> class_2561.method_43470(" [Member] " + name).method_27692(class_124.field_1068), false);
                }
            }
            source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1065), false);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Sets or clears the squad logo and is limited to the leader. 'none' in any case clears the
     * logo by passing null, and it is checked before the preset lookup, so a preset keyed 'none'
     * cannot be chosen. An unknown key lists the available keys in the error.
     */
    private static int modifyLogo(class_2168 source, String presetId) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null || !team.getLeader().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can change the logo."));
                return 0;
            }
            if (presetId.equalsIgnoreCase("none")) {
                team.setLogoChar(null);
                manager.method_80();
                ModNetworking.sendToAll(player.field_13995, team);
                source.method_9226(() -> class_2561.method_43470("Squad logo cleared successfully!"), true);
                return 1;
            }
            // string() has already removed any quotes, and lowercasing matches the lookup to the
            // lowercase keys, so a typed "Dragon" is looked up as dragon.
            String iconCharacter = LOGO_PRESETS.get(presetId.toLowerCase());
            if (iconCharacter == null) {
                source.method_9213(class_2561.method_43470("Unknown logo preset! Valid options: " + String.join(", ", LOGO_PRESETS.keySet())));
                return 0;
            }
            team.setLogoChar(iconCharacter);
            manager.method_80();
            ModNetworking.sendToAll(player.field_13995, team);
            source.method_9226(() -> class_2561.method_43470("Squad logo updated successfully!"), true);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Sets squad PvP directly, without a vote. It is limited to the leader and refused while
     * FORCE_PVP is on.
     */
    private static int modifyPvp(class_2168 source, boolean enabled) {
        try {
            class_3222 player = source.method_9207();

            // This check comes before the squad lookup, so while PvP is forced even a caller with
            // no squad gets this message.
            if (AdminConfigManager.FORCE_PVP) {
                source.method_9213(class_2561.method_43470("The server administrator has permanently enabled squad PvP globally."));
                return 0;
            }
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null || !team.getLeader().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can change settings."));
                return 0;
            }
            team.setPvpEnabled(enabled);
            manager.method_80();
            String status = enabled ? "ENABLED" : "DISABLED";
            source.method_9226(() -> class_2561.method_43470("Squad PVP has been " + status + "."), true);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Sets the squad color from a hex string; only the leader may do this.
     */
    private static int modifyColor(class_2168 source, String hexString) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null || !team.getLeader().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can change settings."));
                return 0;
            }
            int color;
            try {
                // Every '#' is removed and the rest is parsed as base 16, so '#ff5555' gives
                // 0xFF5555, which is 16733525. Values above 7fffffff overflow an int and throw, so
                // an eight-digit value like 'ffffffff' gets the format message.
                color = Integer.parseInt(hexString.replace("#", ""), 16);
            } catch (NumberFormatException e) {
                source.method_9213(class_2561.method_43470("Invalid hex color format. Use formats like 'ff5555' or '00ff00'."));
                return 0;
            }
            team.setColorHex(color);
            manager.method_80();
            ModNetworking.sendToAll(player.field_13995, team);
            source.method_9226(() -> class_2561.method_43470("Squad color successfully updated!"), true);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Hands leadership to another member of the caller's squad. The caller must lead it, cannot
     * name themselves, and the target must already be a member. If manager.transferOwnership still
     * returns false, the command returns 0 without a message; on success the new leader is told
     * directly.
     */
    private static int transferSquad(class_2168 source, class_3222 targetPlayer) {
        try {
            class_3222 currentLeader = source.method_9207();
            TeamManager manager = TeamManager.get(currentLeader.method_51469());
            Team team = manager.getPlayerTeam(currentLeader.method_5667());
            if (team == null || !team.getLeader().equals(currentLeader.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can transfer ownership."));
                return 0;
            }
            if (currentLeader.method_5667().equals(targetPlayer.method_5667())) {
                source.method_9213(class_2561.method_43470("You are already the owner."));
                return 0;
            }
            if (!team.getMembers().contains(targetPlayer.method_5667())) {
                source.method_9213(class_2561.method_43470(targetPlayer.method_5820() + " must be a member of your squad first."));
                return 0;
            }
            if (!manager.transferOwnership(team.getId(), targetPlayer.method_5667())) return 0;
            source.method_9226(() -> class_2561.method_43470("Ownership transferred to " + targetPlayer.method_5820() + "."), true);
            targetPlayer.method_43496(class_2561.method_43470("You are now the leader of " + team.getDisplayName() + "!"));
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Disbands the caller's squad and is limited to the leader. A clear for every member, the
     * leader included, goes out before disbandTeam removes the team.
     */
    private static int disbandSquad(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null) {
                source.method_9213(class_2561.method_43470("You are not currently in a squad."));
                return 0;
            }
            if (!team.getLeader().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can disband the squad."));
                return 0;
            }
            // The null guard lets a team without a member set still be disbanded.
            if (team.getMembers() != null) {
                for (UUID memberUuid : team.getMembers()) {
                    ModNetworking.sendClearToAll(player.field_13995, memberUuid);
                }
            }
            manager.disbandTeam(team.getId());
            source.method_9226(() -> class_2561.method_43470("The squad has been successfully disbanded."), true);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Removes a member who is not the leader from their squad. Leaders are refused, so a squad
     * keeps its leader; a leader must transfer ownership or disband first.
     */
    private static int leaveSquad(class_2168 source) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            Team team = manager.getPlayerTeam(player.method_5667());
            if (team == null) {
                source.method_9213(class_2561.method_43470("You are not in a squad."));
                return 0;
            }
            if (team.getLeader().equals(player.method_5667())) {
                source.method_9213(class_2561.method_43470("Leaders cannot leave. Use /squad disband or transfer ownership first."));
                return 0;
            }
            team.getMembers().remove(player.method_5667());
            manager.removePlayerFromMap(player.method_5667());
            manager.method_80();
            // The updated team is sent to everyone before the clear for the leaving player, so the
            // remaining members see the shorter roster.
            ModNetworking.sendToAll(player.field_13995, team);
            ModNetworking.sendClearToAll(player.field_13995, player.method_5667());
            source.method_9226(() -> class_2561.method_43470("You have left the squad."), true);
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Invites a player to the caller's squad and is limited to the leader; the target must not
     * already be in a squad. The invite is handed to the manager, and joinSquad later checks it
     * with hasValidInvite.
     */
    private static int invitePlayer(class_2168 source, class_3222 targetPlayer) {
        try {
            class_3222 inviter = source.method_9207();
            TeamManager manager = TeamManager.get(inviter.method_51469());
            Team team = manager.getPlayerTeam(inviter.method_5667());
            if (team == null) {
                source.method_9213(class_2561.method_43470("You must be in a squad to invite players."));
                return 0;
            }
            if (!team.getLeader().equals(inviter.method_5667())) {
                source.method_9213(class_2561.method_43470("Only the squad leader can issue invites."));
                return 0;
            }
            // Checking the target here means no invite is recorded for a player who is already in
            // a squad.
            if (manager.getPlayerTeam(targetPlayer.method_5667()) != null) {
                source.method_9213(class_2561.method_43470(targetPlayer.method_5820() + " is already in a squad."));
                return 0;
            }
            manager.invitePlayer(targetPlayer.method_5667(), team.getId());
            source.method_9226(() -> class_2561.method_43470("Invited " + targetPlayer.method_5820() + " to join your squad."), false);
            targetPlayer.method_43496(class_2561.method_43470("You have been invited to join " + team.getDisplayName() + "! Type '/squad join " + team.getId() + "' to accept. (Expires in 60s)"));
            return 1;
        } catch (Exception e) { return 0; }
    }

    /**
     * Joins the squad with this identifier, in order: it refuses callers already in a squad,
     * refuses unknown identifiers, requires hasValidInvite, and then lets manager.joinTeam add the
     * player. A false result from joinTeam returns 0 without a message. The team fetched before
     * joining is pushed to clients afterwards.
     */
    private static int joinSquad(class_2168 source, String squadId) {
        try {
            class_3222 player = source.method_9207();
            TeamManager manager = TeamManager.get(player.method_51469());
            
            if (manager.getPlayerTeam(player.method_5667()) != null) {
                source.method_9213(class_2561.method_43470("You are already in a squad! Leave your current squad first."));
                return 0;
            }

            Team team = manager.getTeam(squadId);
            if (team == null) {
                source.method_9213(class_2561.method_43470("Squad '" + squadId + "' does not exist."));
                return 0;
            }

            if (!manager.hasValidInvite(player.method_5667(), squadId)) {
                source.method_9213(class_2561.method_43470("You do not have an active invitation to join this squad."));
                return 0;
            }

            if (!manager.joinTeam(squadId, player.method_5667())) return 0;

            ModNetworking.sendToAll(player.field_13995, team);
            source.method_9226(() -> class_2561.method_43470("Successfully joined " + team.getDisplayName() + "!"), false);
            return 1;
        } catch (Exception e) { return 0; }
    }
}
