package permissionsupport;

import permissions.dispatcher.PermissionRequest;

/**
 * permissions.dispatcher.PermissionRequest under the name the app's permission classes write.
 */
public interface RationaleRequest extends PermissionRequest {
}
