// Stand-in for Huawei AGConnect core (its custom auth provider), not served.
package core;

import auth.TokenResult;
import task.PendingResult;

public interface CustomAuthProvider {
    PendingResult<TokenResult> getTokens(boolean forceRefresh);
}
