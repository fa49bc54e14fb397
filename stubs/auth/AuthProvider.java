// Stand-in for Huawei AGConnect auth (its auth provider service interface), not served.
package auth;

import task.PendingResult;

public interface AuthProvider {
    PendingResult<TokenResult> getTokens();

    PendingResult<TokenResult> getTokens(boolean forceRefresh);
}
