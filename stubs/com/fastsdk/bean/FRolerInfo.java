// Stand-in for the login/payment SDK's FRolerInfo: the game role that a report or a payment is for.
package com.fastsdk.bean;

public class FRolerInfo {

    private String roleId, roleName, roleGrade, roleBalance, roleVip, roleUserParty;
    private String serverName, serverId, roleCreateTime;

    public void setRole_Id(String roleId) { this.roleId = roleId; }
    public void setRole_Name(String roleName) { this.roleName = roleName; }
    public void setRole_Grade(String roleGrade) { this.roleGrade = roleGrade; }
    public void setRole_Balance(String roleBalance) { this.roleBalance = roleBalance; }
    public void setRole_Vip(String roleVip) { this.roleVip = roleVip; }
    public void setRole_UserParty(String roleUserParty) { this.roleUserParty = roleUserParty; }
    public void setServer_Name(String serverName) { this.serverName = serverName; }
    public void setServer_Id(String serverId) { this.serverId = serverId; }
    public void setRole_Create_Time(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public String getRole_Id() { return roleId; }
    public String getRole_Name() { return roleName; }
    public String getRole_Grade() { return roleGrade; }
    public String getRole_Balance() { return roleBalance; }
    public String getRole_Vip() { return roleVip; }
    public String getRole_UserParty() { return roleUserParty; }
    public String getServer_Name() { return serverName; }
    public String getServer_Id() { return serverId; }
    public String getRole_Create_Time() { return roleCreateTime; }
}
