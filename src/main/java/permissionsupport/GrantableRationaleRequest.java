package permissionsupport;

import permissions.dispatcher.GrantableRequest;

/**
 * permissions.dispatcher.GrantableRequest under the name the app's permission classes write.
 */
public interface GrantableRationaleRequest extends GrantableRequest, RationaleRequest {
}
