// Stand-in for the union SDK: the game role submitted by the game.
package com.zenrotor.huounion.sdk.user;

public class HuoUnionUserInfo {
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final long roleLevel;
    private final long create_time;
    private final long levelup_time;

    public HuoUnionUserInfo(String serverId, String serverName, String roleId, String roleName,
                            long roleLevel, long create_time, long levelup_time) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.create_time = create_time;
        this.levelup_time = levelup_time;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getLevelup_time() {
        return levelup_time;
    }
}
