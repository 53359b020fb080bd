/*
 * Part of the stand-in for the app's own backend server (see BackendServer): the user accounts and
 * their OAuth-style bearer tokens, kept in memory. Passwords are stored as the md5 text the app sends.
 */
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    static final class User {
        String username;
        String nickname;
        String password;
        String headImage;
        int sex;
        String signature;
        int userType;
    }

    static final class Token {
        String accessToken;
        String refreshToken;
        String username;
        long expiresAt;
        int expiresIn;
    }

    /** A request the server turns down; the message goes back to the app as JsonResult.message. */
    static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();

    synchronized User register(String mobile, String nickname, String password) {
        if (isBlank(mobile) || isBlank(password)) {
            throw new Refused("Mobile number and password are required");
        }
        if (users.containsKey(mobile)) {
            throw new Refused("This mobile number is already registered");
        }
        User user = new User();
        user.username = mobile;
        user.nickname = isBlank(nickname) ? mobile : nickname;
        user.password = password;
        user.userType = 0;
        users.put(mobile, user);
        return user;
    }

    synchronized Token signIn(String username, String password, int expiresIn) {
        User user = username == null ? null : users.get(username);
        if (user == null || !user.password.equals(password)) {
            throw new Refused("Wrong username or password");
        }
        return issue(username, expiresIn);
    }

    /** Swaps a refresh token for a new pair; the old pair stops working. */
    synchronized Token refresh(String username, String refreshToken, int expiresIn) {
        Token old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || !old.username.equals(username)) {
            throw new Refused("Invalid refresh token, please sign in again");
        }
        revoke(old);
        return issue(username, expiresIn);
    }

    /** Ends the session of an access token, expired or not. */
    synchronized void signOut(String accessToken) {
        Token token = accessToken == null ? null : byAccess.get(accessToken);
        if (token == null) {
            throw new Refused("Invalid token");
        }
        revoke(token);
    }

    /** The user a bearer token stands for, or null when the token is unknown or expired. */
    synchronized User userOf(String accessToken) {
        Token token = accessToken == null ? null : byAccess.get(accessToken);
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            return null;
        }
        return users.get(token.username);
    }

    synchronized void changePassword(User user, String password, String newPassword) {
        if (!user.password.equals(password)) {
            throw new Refused("Wrong current password");
        }
        if (isBlank(newPassword)) {
            throw new Refused("The new password is required");
        }
        user.password = newPassword;
    }

    private Token issue(String username, int expiresIn) {
        Token token = new Token();
        token.accessToken = UUID.randomUUID().toString().replace("-", "");
        token.refreshToken = UUID.randomUUID().toString().replace("-", "");
        token.username = username;
        token.expiresIn = expiresIn;
        token.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
        byAccess.put(token.accessToken, token);
        byRefresh.put(token.refreshToken, token);
        return token;
    }

    private void revoke(Token token) {
        byAccess.remove(token.accessToken);
        byRefresh.remove(token.refreshToken);
    }

    static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
