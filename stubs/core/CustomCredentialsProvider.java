// Stand-in for Huawei AGConnect core (its custom credentials provider), not served.
package core;

import auth.TokenResult;
import task.PendingResult;

public interface CustomCredentialsProvider {
    PendingResult<TokenResult> getTokens(boolean forceRefresh);
}
