/*
 * Part of the backend stand-in (see StubServer): sign-in, SMS codes, registration, password
 * reset and account settings on center.example.
 */
package com.garralin.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Login answers carry status "OK" (the app compares exactly) and every field the splash and
 * login presenters read; refusals carry the message codes SplashActivity.loginFail branches on.
 * Everything else answers "ok" (compared ignoring case).
 */
final class SecurityHandlers {

    private static final String PHONE_PATTERN = "1\\d{10}";

    private SecurityHandlers() {
    }

    static void register(StubServer server) {
        server.route("/security/loginMobileOther.action", SecurityHandlers::loginByPassword);
        server.route("/security/loginMobileImei.action", SecurityHandlers::loginByToken);
        server.route("/security/loginMobilePhoneSthx.action", SecurityHandlers::loginByPhoneCode);
        server.route("/login/sendsmscode", SecurityHandlers::sendLoginCode);
        server.route("/security/sendVertifyCode2.action", SecurityHandlers::sendRegisterCode);
        server.route("/security/registerYGB.action", SecurityHandlers::register);
        server.route("/security/sendVertifyCode.action", SecurityHandlers::sendResetCode);
        server.route("/security/resetPassword.action", SecurityHandlers::resetPassword);
        server.route("/security/sendVertifyCode3Sthx.action", SecurityHandlers::sendRenewPhoneCode);
        server.route("/security/renewPhoneNumSthx.action", SecurityHandlers::renewPhone);
        server.route("/security/registerOther.action", SecurityHandlers::registerOther);
        server.route("/userManager/bindWechatCode.action", SecurityHandlers::bindWechatCode);
        server.route("/security/changeWxcode.action", SecurityHandlers::unbindWechat);
        server.route("/user/uploadUserImgUrl.action", SecurityHandlers::uploadHeadImgUrl);
        server.route("/userManager/unregister.json", SecurityHandlers::unregister);
        server.route("/role/getRoleInfoListByLevel.json", SecurityHandlers::roleList);
    }

    // ------------------------------------------------------------------ login

    /**
     * POST form username (user name or phone), password (MD5), imei, guid, version, type,
     * wx_access_token, openid. With a WeChat token and openid the WeChat account signs in.
     */
    private static void loginByPassword(StubServer.Exchange ex) throws Exception {
        StubState state = ex.state();
        String wxToken = ex.param("wx_access_token");
        String openid = ex.param("openid");
        StubState.User user;
        if (!wxToken.isEmpty() && !openid.isEmpty()) {
            StubState.WxIdentity identity = state.wxIdentityByAccessToken(wxToken);
            if (identity == null || !identity.openid.equals(openid)) {
                ex.json(StubServer.fail("7-微信授权已失效，请重新授权"));
                return;
            }
            user = state.userByWxOpenid(openid);
            if (user == null) {
                ex.json(StubServer.fail("7-该微信尚未注册，请先注册"));
                return;
            }
        } else {
            user = state.userByLoginName(ex.param("username"));
            String password = ex.param("password");
            if (user == null || user.passwordMd5 == null || password.isEmpty()
                    || !user.passwordMd5.equalsIgnoreCase(StubState.passwordDigest(password))) {
                ex.json(StubServer.fail("2"));
                return;
            }
        }
        signIn(ex, user);
    }

    /** POST form phoneNumber, imei, token: the token of an earlier sign-in. */
    private static void loginByToken(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.state().userByLoginToken(ex.param("token"));
        if (user == null || !user.phone.equals(ex.param("phoneNumber"))) {
            ex.json(StubServer.fail("token已过期"));
            return;
        }
        signIn(ex, user);
    }

    /** POST form phoneNumber, verifyCode, imei, guid, version. */
    private static void loginByPhoneCode(StubServer.Exchange ex) throws Exception {
        String phone = ex.param("phoneNumber");
        String code = ex.param("verifyCode");
        if (code.length() != 6) {
            ex.json(StubServer.fail("验证码不能为空,且长度必须是6位！"));
            return;
        }
        StubState.User user = ex.state().userByPhone(phone);
        if (user == null) {
            ex.json(StubServer.fail("7-该手机号未注册"));
            return;
        }
        String refusal = ex.state().useSmsCode(phone, code);
        if (refusal != null) {
            ex.json(StubServer.fail("7-" + refusal));
            return;
        }
        signIn(ex, user);
    }

    private static void signIn(StubServer.Exchange ex, StubState.User user) throws Exception {
        if (!user.enabled) {
            ex.json(StubServer.fail("7-该账号已注销"));
            return;
        }
        StubState state = ex.state();
        ex.setCookie(StubState.SESSION_COOKIE, state.openSession(user));
        String token = state.issueLoginToken(user);
        StubServer.log("登录：" + user.username + "（userId " + user.id + "）");
        ex.json(loginAnswer(state, user, token));
    }

    /** Every field SplashPresenter.onlineLogin and LoginPresenter.login read. */
    static JsonObject loginAnswer(StubState state, StubState.User user, String token) {
        StubState.Region region = state.region(user.regionCode);
        StubState.Organization org = state.organization(user.orgId);
        JsonObject o = StubServer.answer("OK", "登录成功");
        o.addProperty("token", token);
        o.addProperty("userId", user.id);
        o.addProperty("accid", user.accid);
        o.addProperty("accessToken", user.accessToken);
        o.addProperty("uistoken", user.uisToken);
        o.addProperty("username", user.username);
        o.addProperty("tel", user.phone);
        o.addProperty("rname", user.rname);
        o.addProperty("regionCode", user.regionCode);
        o.addProperty("regionName", region == null ? "" : region.name);
        o.addProperty("regionFullName", state.regionFullName(user.regionCode));
        o.addProperty("userLevel", region == null ? 6 : region.level);
        o.addProperty("dept", org == null ? "" : org.organizationName);
        o.addProperty("orgId", user.orgId);
        o.addProperty("post", user.post);
        o.addProperty("imgUrl", user.imgUrl);
        o.addProperty("qqNumber", user.qqNumber);
        o.addProperty("wxCode", user.wxCode);
        o.addProperty("desc", user.desc);
        JsonArray roles = new JsonArray();
        StringBuilder roleNames = new StringBuilder();
        for (int roleId : user.roleIds) {
            StubState.Role role = state.role(roleId);
            JsonObject r = new JsonObject();
            r.addProperty("id", roleId);
            r.addProperty("name", role == null ? "" : role.name);
            roles.add(r);
            if (role != null) {
                if (roleNames.length() > 0) {
                    roleNames.append(',');
                }
                roleNames.append(role.name);
            }
        }
        o.add("roles", roles);
        o.addProperty("roleName", roleNames.toString());
        JsonObject center = new JsonObject();
        center.addProperty("centerX", region == null ? 104.07 : region.lon);
        center.addProperty("centerY", region == null ? 30.67 : region.lat);
        o.add("centerPoint", center);
        String dutyCode = user.dutyRegionCode.isEmpty() ? user.regionCode : user.dutyRegionCode;
        StubState.Region duty = state.region(dutyCode);
        o.addProperty("dutyRegionCode", dutyCode);
        o.addProperty("dutyRegionName", duty == null ? "" : duty.name);
        o.addProperty("outTime", false);
        JsonArray communities = new JsonArray();
        if (region != null && region.level >= 6) {
            JsonObject c = new JsonObject();
            c.addProperty("regionCode", region.code);
            c.addProperty("regionName", region.name);
            communities.add(c);
        }
        o.add("userCommunityList", communities);
        return o;
    }

    // ------------------------------------------------------------------ SMS codes

    /** GET ?phoneNumber: a login code for a registered phone. */
    private static void sendLoginCode(StubServer.Exchange ex) throws Exception {
        sendCode(ex, ex.param("phoneNumber"), true, "登录");
    }

    /** POST form phone: a registration code for a phone not yet registered. */
    private static void sendRegisterCode(StubServer.Exchange ex) throws Exception {
        sendCode(ex, ex.param("phone"), false, "注册");
    }

    /** GET ?phone: a password-reset code for a registered phone. */
    private static void sendResetCode(StubServer.Exchange ex) throws Exception {
        sendCode(ex, ex.param("phone"), true, "重置密码");
    }

    /** A code for a well-formed phone that is registered (or, when registered is false, is not yet). */
    private static void sendCode(StubServer.Exchange ex, String phone, boolean registered, String purpose) throws Exception {
        if (!phone.matches(PHONE_PATTERN)) {
            ex.json(StubServer.fail("手机号格式不正确"));
            return;
        }
        if ((ex.state().userByPhone(phone) != null) != registered) {
            ex.json(StubServer.fail(registered ? "该手机号未注册" : "该手机号已注册"));
            return;
        }
        ex.state().sendSmsCode(phone, purpose);
        ex.json(StubServer.answer("ok", "验证码已发送"));
    }

    /** GET ?phone: a code for the signed-in user's new phone. */
    private static void sendRenewPhoneCode(StubServer.Exchange ex) throws Exception {
        if (requireUser(ex) == null) {
            return;
        }
        String phone = ex.param("phone");
        if (!phone.matches(PHONE_PATTERN)) {
            ex.json(StubServer.fail("手机号格式不正确"));
            return;
        }
        if (ex.state().userByPhone(phone) != null) {
            ex.json(StubServer.fail("该手机号已被其他账号使用"));
            return;
        }
        ex.state().sendSmsCode(phone, "更换手机号");
        ex.json(StubServer.answer("ok", "验证码已发送"));
    }

    // ------------------------------------------------------------------ registration and password

    /**
     * POST form name, password (MD5), phone, vertify, rname, sjsf, bizRegion, depName, postId,
     * depNo, post. The region comes from bizRegion, or from sjsf where RegistPresenter puts it;
     * the unit is depNo (an organisation id of that region).
     */
    private static void register(StubServer.Exchange ex) throws Exception {
        StubState state = ex.state();
        String username = ex.param("name");
        String password = ex.param("password");
        String phone = ex.param("phone");
        String code = ex.param("vertify");
        String rname = ex.param("rname");
        String regionCode = state.region(ex.param("bizRegion")) != null ? ex.param("bizRegion") : ex.param("sjsf");
        String orgId = ex.param("depNo");
        String message = null;
        if (username.isEmpty()) {
            message = "用户名不能为空";
        } else if (state.userByUsername(username) != null) {
            message = "用户名已存在";
        } else if (password.isEmpty()) {
            message = "密码不能为空";
        } else if (!phone.matches(PHONE_PATTERN)) {
            message = "手机号格式不正确";
        } else if (state.userByPhone(phone) != null) {
            message = "该手机号已注册";
        } else if (rname.isEmpty()) {
            message = "姓名不能为空";
        } else if (state.region(regionCode) == null) {
            message = "请选择所在区域";
        } else if (state.organization(orgId) == null) {
            message = "请选择单位";
        } else if (code.isEmpty()) {
            message = "验证码不能为空";
        }
        if (message == null) {
            message = state.useSmsCode(phone, code);
        }
        if (message != null) {
            ex.json(StubServer.fail(message));
            return;
        }
        StubState.User user = state.newUser(username, StubState.passwordDigest(password), phone, rname, regionCode, orgId);
        user.post = ex.param("post");
        user.roleIds.add(StubState.ROLE_GRID_PATROL);
        StubServer.log("注册：" + username + "（" + phone + "，" + state.regionFullName(regionCode) + "）");
        ex.json(StubServer.answer("ok", "注册成功"));
    }

    /** POST form phone, verifyCode, password (MD5). */
    private static void resetPassword(StubServer.Exchange ex) throws Exception {
        StubState state = ex.state();
        String phone = ex.param("phone");
        String password = ex.param("password");
        StubState.User user = state.userByPhone(phone);
        if (user == null) {
            ex.json(StubServer.fail("该手机号未注册"));
            return;
        }
        if (password.isEmpty()) {
            ex.json(StubServer.fail("密码不能为空"));
            return;
        }
        String refusal = state.useSmsCode(phone, ex.param("verifyCode"));
        if (refusal != null) {
            ex.json(StubServer.fail(refusal));
            return;
        }
        user.passwordMd5 = StubState.passwordDigest(password);
        state.closeSessionsOf(user);
        ex.json(StubServer.answer("ok", "密码重置成功，请重新登录"));
    }

    /** GET ?newPhoneNum, verifyCode: the signed-in user's phone changes. */
    private static void renewPhone(StubServer.Exchange ex) throws Exception {
        StubState.User user = requireUser(ex);
        if (user == null) {
            return;
        }
        String phone = ex.param("newPhoneNum");
        if (ex.state().userByPhone(phone) != null) {
            ex.json(StubServer.fail("该手机号已被其他账号使用"));
            return;
        }
        String refusal = ex.state().useSmsCode(phone, ex.param("verifyCode"));
        if (refusal != null) {
            ex.json(StubServer.fail(refusal));
            return;
        }
        user.phone = phone;
        ex.json(StubServer.answer("ok", "手机号修改成功"));
    }

    // ------------------------------------------------------------------ WeChat accounts

    /**
     * POST form username, password, type, wx_access_token, openid (the app's LoginApi path has a
     * doubled ".action"; this is the mended path). A new user name makes a new account bound to
     * the WeChat person; an existing one is bound when its password matches.
     */
    private static void registerOther(StubServer.Exchange ex) throws Exception {
        StubState state = ex.state();
        String username = ex.param("username");
        String password = ex.param("password");
        String openid = ex.param("openid");
        StubState.WxIdentity identity = state.wxIdentityByAccessToken(ex.param("wx_access_token"));
        if (identity == null || !identity.openid.equals(openid)) {
            ex.json(StubServer.fail("微信授权已失效，请重新授权"));
            return;
        }
        if (username.isEmpty() || password.isEmpty()) {
            ex.json(StubServer.fail("用户名和密码不能为空"));
            return;
        }
        if (state.userByWxOpenid(openid) != null) {
            ex.json(StubServer.fail("该微信已绑定账号"));
            return;
        }
        String digest = StubState.passwordDigest(password);
        StubState.User user = state.userByUsername(username);
        if (user != null) {
            if (!digest.equalsIgnoreCase(user.passwordMd5)) {
                ex.json(StubServer.fail("用户名已存在"));
                return;
            }
        } else {
            user = state.newUser(username, digest, "", identity.nickname, StubState.ROOT_REGION, "");
            user.roleIds.add(StubState.ROLE_GRID_PATROL);
        }
        user.wxOpenid = identity.openid;
        user.wxUnionid = identity.unionid;
        user.wxCode = StubState.md5(identity.unionid);
        ex.json(StubServer.answer("ok", "注册成功"));
    }

    /** GET ?wXcode (MD5 of the unionid), wxUserName: binds WeChat to the signed-in user. */
    private static void bindWechatCode(StubServer.Exchange ex) throws Exception {
        StubState.User user = requireUser(ex);
        if (user == null) {
            return;
        }
        String wxCode = ex.param("wXcode");
        if (wxCode.isEmpty()) {
            ex.json(StubServer.fail("微信标识不能为空"));
            return;
        }
        for (StubState.User other : ex.state().users()) {
            if (other != user && wxCode.equals(other.wxCode)) {
                ex.json(StubServer.fail("该微信已绑定其他账号"));
                return;
            }
        }
        user.wxCode = wxCode;
        ex.json(StubServer.answer("ok", "绑定成功"));
    }

    /** GET: unbinds WeChat from the signed-in user. */
    private static void unbindWechat(StubServer.Exchange ex) throws Exception {
        StubState.User user = requireUser(ex);
        if (user == null) {
            return;
        }
        user.wxCode = "";
        user.wxOpenid = null;
        user.wxUnionid = null;
        ex.json(StubServer.answer("ok", "解绑成功"));
    }

    /** POST form url: the signed-in user's avatar (an object key or URL). */
    private static void uploadHeadImgUrl(StubServer.Exchange ex) throws Exception {
        StubState.User user = requireUser(ex);
        if (user == null) {
            return;
        }
        user.imgUrl = ex.param("url");
        ex.json(StubServer.answer("ok", "头像已更新"));
    }

    /** GET: closes the signed-in user's account. */
    private static void unregister(StubServer.Exchange ex) throws Exception {
        StubState.User user = requireUser(ex);
        if (user == null) {
            return;
        }
        user.enabled = false;
        ex.state().closeSessionsOf(user);
        ex.json(StubServer.answer("ok", "账号已注销"));
    }

    /** GET ?level → data [{id, name, roleName, userRole}]: the roles of that region level. */
    private static void roleList(StubServer.Exchange ex) throws Exception {
        JsonArray list = new JsonArray();
        for (StubState.Role role : ex.state().roles()) {
            if (!String.valueOf(role.level).equals(ex.param("level"))) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", role.id);
            r.addProperty("name", role.name);
            r.addProperty("roleName", role.name);
            r.addProperty("userRole", role.userRole);
            list.add(r);
        }
        ex.json(StubServer.ok("ok", "", list));
    }

    // ------------------------------------------------------------------ helpers

    /** The session's user, or null after answering "登录已失效". */
    static StubState.User requireUser(StubServer.Exchange ex) throws Exception {
        StubState.User user = ex.sessionUser();
        if (user == null || !user.enabled) {
            ex.json(StubServer.fail("登录已失效，请重新登录"));
            return null;
        }
        return user;
    }
}
