// Stand-in for Huawei AGConnect auth (its token), not served.
package auth;

public interface TokenResult {
}
