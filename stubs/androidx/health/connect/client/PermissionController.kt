// Stand-in for the Health Connect permission controller: no permission is ever granted.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

interface PermissionController {

    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            object : ActivityResultContract<Set<String>, Set<String>>() {
                override fun createIntent(context: Context, input: Set<String>): Intent =
                    Intent("androidx.health.ACTION_REQUEST_PERMISSIONS")
                        .setPackage(HealthConnectClient.PROVIDER_PACKAGE)
                        .putExtra("androidx.health.EXTRA_PERMISSIONS", input.toTypedArray())

                // Always gives an empty set, unlike the library's contract, which returns the
                // permissions the user granted.
                override fun parseResult(resultCode: Int, intent: Intent?): Set<String> = emptySet()
            }
    }
}
