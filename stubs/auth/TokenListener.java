// Stand-in for Huawei AGConnect auth (its token listener), not served.
package auth;

public interface TokenListener {
}
