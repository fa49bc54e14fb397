package permissionsupport;

import permissions.dispatcher.PermissionRequest;

/**
 * permissions.dispatcher.PermissionRequest under the name the recovered permission classes write.
 */
public interface RationaleRequest extends PermissionRequest {
}
