/*
 * Maps three permission groups (all, camera, location) to the fixed request codes 0, 1 and 2, and
 * drives a PhotoPermissionFragment through them. Each request method first checks its group. If
 * the group is already granted, it calls the fragment's granted callback at once; otherwise it
 * asks the system using the group's code. handleRequestResult later turns that code and the grant
 * array back into one of the fragment's granted, denied or permanently denied callbacks.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.Manifest;

import permission.helper.PermissionHelper;

public final class PermissionRequester {
    /**
     * This is the group for request code 0, and handleRequestResult reuses the same array for the
     * rationale check on that code's result.
     */
    private static final String[] allPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };
    private static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionRequester() {

    }


    /**
     * When the group is already granted, onAllPermissionsGranted runs synchronously; otherwise the
     * answer arrives later through the fragment's onRequestPermissionsResult, which forwards it
     * here.
     */
    static void requestAllPermissionsFor(PhotoPermissionFragment fragment) {
        if (PermissionHelper.hasPermissions(fragment.getActivity(), allPermissions)) {
            fragment.onAllPermissionsGranted();
        } else {
            fragment.requestPermissions(allPermissions, 0);
        }

    }


    static void requestCameraPermissionFor(PhotoPermissionFragment fragment) {
        if (PermissionHelper.hasPermissions(fragment.getActivity(), cameraPermissions)) {
            fragment.onCameraPermissionGranted();
        } else {
            fragment.requestPermissions(cameraPermissions, 1);
        }
    }

    static void requestLocationPermissionFor(PhotoPermissionFragment fragment) {
        if (PermissionHelper.hasPermissions(fragment.getActivity(), locationPermissions)) {
            fragment.onLocationPermissionGranted();
        } else {
            fragment.requestPermissions(locationPermissions, 2);
        }
    }


    /**
     * Codes other than 0, 1 and 2 fall to default and do nothing. A failed grant with no rationale
     * to show is treated as a permanent denial, and a failed grant with a rationale as a plain
     * denial.
     */
    static void handleRequestResult(PhotoPermissionFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    fragment.onAllPermissionsGranted();
                } else if (!PermissionHelper.shouldShowRationale(fragment, allPermissions)) { //用户之前已经拒绝了应该去设置
                    fragment.onAllPermissionsDeniedPermanently();

                } else { //还未永久拒绝
                    fragment.onAllPermissionsDenied();
                }
                break;
            case 1:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    fragment.onCameraPermissionGranted();
                } else if (!PermissionHelper.shouldShowRationale(fragment, cameraPermissions)) {
                    fragment.onCameraPermissionDeniedPermanently();
                } else {
                    fragment.onCameraPermissionDenied();
                }
                break;
            case 2:
                if (PermissionHelper.verifyPermissions(grantResults)) {
                    fragment.onLocationPermissionGranted();
                } else if (!PermissionHelper.shouldShowRationale(fragment, locationPermissions)) {
                    fragment.onLocationPermissionDeniedPermanently();
                } else {
                    fragment.onLocationPermissionDenied();
                }

            default:
                break;
        }
    }
}
