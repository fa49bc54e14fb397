// Stand-in for Huawei AGConnect auth (its credentials provider service interface), not served.
package auth;

import task.PendingResult;

public interface CredentialsProvider {
    PendingResult<TokenResult> getTokens();

    PendingResult<TokenResult> getTokens(boolean forceRefresh);

    void addTokenListener(TokenListener listener);

    void removeTokenListener(TokenListener listener);

    String getUid();
}
