package app.animation

import android.content.Context
import app.data.repository.AccountRepository
import app.data.repository.ContactRepository
import app.data.repository.DeviceRepository
import app.data.repository.NotificationRepository
import app.data.repository.ProfileRepository
import app.data.repository.SafetyPlanRepository
import app.data.repository.SafetyRepository
import app.data.repository.ServiceRepository
import app.data.repository.SignalRepository
import app.data.repository.SystemStatus
import app.data.repository.TaskRepository
import app.data.repository.ZoneRepository
import app.factory.ContextViewModelFactory
import app.factory.ContextViewModelFactory2
import app.factory.DeviceViewModelFactory
import app.factory.DeviceViewModelFactory2
import app.factory.EntryViewModelFactory
import app.factory.LocationProSetupViewModelFactory
import app.factory.LocationSetupViewModelFactory
import app.factory.LocationViewModelFactory
import app.factory.MfaViewModelFactory
import app.factory.ProSchedulePauseViewModelFactory
import app.factory.ProSettingsViewModelFactory
import app.factory.ProSetupViewModelFactory
import app.factory.ReadingsViewModelFactory
import app.factory.ReflectiveViewModelFactory
import app.factory.RepositoryViewModelFactory
import app.factory.ServicePlansViewModelFactory
import app.factory.SetupViewModelFactory
import app.factory.SetupViewModelFactory2
import app.factory.SubscriptionViewModelFactory
import app.factory.SubscriptionViewModelFactory2
import app.repository.CustomerRepositoryImpl
import app.repository.DeviceRepositoryImpl
import app.repository.EntryRepositoryImpl
import app.repository.FilterRepositoryImpl
import app.repository.ItemRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.MfaRepositoryImpl
import app.repository.ProSetupRepositoryImpl
import app.repository.ReadingsRepositoryImpl
import app.repository.ServicePlansRepositoryImpl
import app.repository.SubscriptionRepositoryImpl

/**
 * Holds no state: every create call runs the providers again, so whether two factories share a
 * repository depends on what each create method returns. Provider and local names differ from
 * their types; match a dependency by type, not by name.
 */
object ComponentFactory {

    /**
     * Provider to type: provideCacheStore gives AccountRepository, provideSessionStore
     * SafetyRepository, provideLogger ContactRepository, provideNetworkClient ServiceRepository,
     * provideSyncManager NotificationRepository.
     */
    private fun provideCacheStore(context: Context): AccountRepository {
        return CustomerRepositoryImpl.create(context)
    }

    private fun provideSessionStore(context: Context): SafetyRepository {
        return DeviceRepositoryImpl.create(context)
    }

    private fun provideLogger(context: Context): ContactRepository {
        return EntryRepositoryImpl.factory.create(context)
    }

    private fun provideNetworkClient(context: Context): ServiceRepository {
        return ItemRepositoryImpl.factory.create(context)
    }

    private fun provideSyncManager(context: Context): NotificationRepository {
        return LocationRepositoryImpl.companion.create(context)
    }

    /**
     * Continued: provideAlarmScheduler gives ProfileRepository, provideTokenProvider
     * TaskRepository, provideUserRepository DeviceRepository, provideDeviceRepository
     * SignalRepository, provideLocationRepository ZoneRepository, provideSettingsRepository
     * SafetyPlanRepository.
     */
    private fun provideAlarmScheduler(context: Context): ProfileRepository {
        return MfaRepositoryImpl.companion.create(context)
    }

    private fun provideTokenProvider(context: Context): TaskRepository {
        return FilterRepositoryImpl.factory.create(context)
    }

    private fun provideUserRepository(context: Context): DeviceRepository {
        return ProSetupRepositoryImpl.companion.create(context)
    }

    private fun provideDeviceRepository(context: Context): SignalRepository {
        return ReadingsRepositoryImpl.factory.create(context)
    }

    private fun provideLocationRepository(context: Context): ZoneRepository {
        return ServicePlansRepositoryImpl.get(context)
    }

    private fun provideSettingsRepository(context: Context): SafetyPlanRepository {
        return SubscriptionRepositoryImpl.get(context)
    }

    /**
     * Named arguments let these locals be declared in any order, but the providers still run in
     * the order written here.
     */
    fun createCameraDetailModel(context: Context,cameraId: Int): ProSchedulePauseViewModelFactory {
        val syncManager = provideSyncManager(context)
        val sessionStore = provideSessionStore(context)
        // In most builders locationRepository holds the SafetyPlanRepository from
        // provideSettingsRepository, not the ZoneRepository from provideLocationRepository.
        val locationRepository = provideSettingsRepository(context)
        val userRepository = provideUserRepository(context)
        val cacheStore = provideCacheStore(context)
        val tokenProvider = provideTokenProvider(context)

        return ProSchedulePauseViewModelFactory(
            context = context,
            cameraId = cameraId,
            syncManager = syncManager,
            sessionStore = sessionStore,
            locationRepository = locationRepository,
            userRepository = userRepository,
            cacheStore = cacheStore,
            tokenProvider = tokenProvider
        )
    }

    fun createCameraSettingsModel(context: Context,cameraId: Int): RepositoryViewModelFactory {
        val userRepository = provideUserRepository(context)
        val sessionStore = provideSessionStore(context)
        val locationRepository = provideSettingsRepository(context)
        val syncManager = provideSyncManager(context)
        val cacheStore = provideCacheStore(context)

        // Passed by position, so this list must follow the constructor's parameter order, with
        // cameraId first.
        return RepositoryViewModelFactory(
            cameraId,
            userRepository,
            sessionStore,
            locationRepository,
            syncManager,
            cacheStore
        )
    }

    /**
     * The ProfileRepository from provideAlarmScheduler is the only dependency.
     */
    fun createMotionModel(context: Context): ReflectiveViewModelFactory {
        val profileRepository = provideAlarmScheduler(context)
        return ReflectiveViewModelFactory(profileRepository)
    }

    fun createSirenModel(context: Context): DeviceViewModelFactory2 {
        val locationRepository = provideLocationRepository(context)
        // Here locationRepository is the ZoneRepository and userRepository the
        // SafetyPlanRepository, unlike builders where userRepository is the DeviceRepository.
        val userRepository = provideSettingsRepository(context)
        return DeviceViewModelFactory2(context, locationRepository, userRepository)
    }

    fun createLocationModel(context: Context): SubscriptionViewModelFactory2 {
        val locationRepository = provideSettingsRepository(context)
        return SubscriptionViewModelFactory2(locationRepository)
    }

    fun createSnapshotModel(context: Context,cameraId: Int): SetupViewModelFactory {
        val syncManager = provideSyncManager(context)
        val sessionStore = provideSessionStore(context)
        val locationRepository = provideSettingsRepository(context)
        val userRepository = provideUserRepository(context)
        val cacheStore = provideCacheStore(context)

        // Positional arguments: keep this order in step with the constructor's parameters.
        return SetupViewModelFactory(
            cameraId,
            syncManager,
            sessionStore,
            locationRepository,
            userRepository,
            cacheStore
        )
    }

    fun createClipModel(context: Context,cameraId: Int): LocationSetupViewModelFactory {
        val syncManager = provideSyncManager(context)
        val sessionStore = provideSessionStore(context)
        val locationRepository = provideSettingsRepository(context)
        val userRepository = provideUserRepository(context)
        val cacheStore = provideCacheStore(context)

        return LocationSetupViewModelFactory(
            context = context,
            cameraId = cameraId,
            syncManager = syncManager,
            sessionStore = sessionStore,
            locationRepository = locationRepository,
            userRepository = userRepository,
            cacheStore = cacheStore
        )
    }

    /**
     * Needs no repository; only the context and entryId reach the factory.
     */
    fun createEntryModel(context: Context,entryId: String): EntryViewModelFactory {
        return EntryViewModelFactory(context, entryId)
    }

    fun createDownloadModel(context: Context): ProSettingsViewModelFactory {
        val sessionStore = provideSessionStore(context)
        val syncManager = provideSyncManager(context)
        val cacheStore = provideCacheStore(context)
        val userRepository = provideUserRepository(context)
        val tokenProvider = provideTokenProvider(context)
        // Only this builder and createTimelineModel use provideLogger.
        val logger = provideLogger(context)

        return ProSettingsViewModelFactory(
            context,
            sessionStore,
            syncManager,
            cacheStore,
            userRepository,
            tokenProvider,
            logger
        )
    }

    fun createPlayerModel(context: Context): LocationViewModelFactory {
        val sessionStore = provideSessionStore(context)
        val syncManager = provideSyncManager(context)
        val locationRepository = provideSettingsRepository(context)

        return LocationViewModelFactory(context, sessionStore, syncManager, locationRepository)
    }

    fun createLiveModel(context: Context,cameraId: Int): SetupViewModelFactory2 {
        val syncManager = provideSyncManager(context)
        val sessionStore = provideSessionStore(context)
        val locationRepository = provideSettingsRepository(context)
        val userRepository = provideUserRepository(context)
        val cacheStore = provideCacheStore(context)
        val tokenProvider = provideTokenProvider(context)

        return SetupViewModelFactory2(
            context,
            cameraId,
            syncManager,
            sessionStore,
            locationRepository,
            userRepository,
            cacheStore,
            tokenProvider
        )
    }

    fun createHomeModel(context: Context): LocationProSetupViewModelFactory {
        // Arguments are evaluated left to right, so provideSyncManager runs before
        // provideUserRepository.
        return LocationProSetupViewModelFactory(
            provideSyncManager(context),
            provideUserRepository(context)
        )
    }

    fun createTimelineModel(context: Context): ReadingsViewModelFactory {
        val sessionStore = provideSessionStore(context)
        val syncManager = provideSyncManager(context)
        val locationRepository = provideSettingsRepository(context)
        // Only this builder uses provideDeviceRepository, which yields a SignalRepository.
        val deviceRepository = provideDeviceRepository(context)
        val cacheStore = provideCacheStore(context)
        val logger = provideLogger(context)

        return ReadingsViewModelFactory(
            context,
            sessionStore,
            syncManager,
            locationRepository,
            deviceRepository,
            cacheStore,
            logger
        )
    }

    fun createDeviceModel(context: Context): ContextViewModelFactory {
        // Only this builder uses provideNetworkClient.
        val networkClient = provideNetworkClient(context)

        return ContextViewModelFactory(context, networkClient)
    }

    fun createDownloadsModel(context: Context): MfaViewModelFactory {
        val sessionStore = provideSessionStore(context)
        val syncManager = provideSyncManager(context)
        val locationRepository = provideSettingsRepository(context)
        val cacheStore = provideCacheStore(context)
        val profileRepository = provideAlarmScheduler(context)
        // SystemStatus is built straight from the context rather than through a provider function.
        val systemStatus = SystemStatus(context)

        return MfaViewModelFactory(
            context,
            sessionStore,
            syncManager,
            locationRepository,
            cacheStore,
            profileRepository,
            systemStatus
        )
    }

    fun createAlertModel(context: Context): DeviceViewModelFactory {
        val sessionStore = provideSessionStore(context)
        val syncManager = provideSyncManager(context)
        val locationRepository = provideSettingsRepository(context)

        return DeviceViewModelFactory(sessionStore, syncManager, locationRepository)
    }

    fun createSubscriptionModel(context: Context): ProSetupViewModelFactory {
        // Positional and evaluated left to right; the order must match the constructor's
        // parameters.
        return ProSetupViewModelFactory(
            provideSyncManager(context),
            provideSessionStore(context),
            provideSettingsRepository(context),
            provideUserRepository(context),
            provideCacheStore(context),
            provideTokenProvider(context)
        )
    }

    fun createWebModel(context: Context): ContextViewModelFactory2 {
        return ContextViewModelFactory2(context)
    }

    fun createNotificationModel(context: Context,locationId: Int): ServicePlansViewModelFactory {
        val syncManager = provideSyncManager(context)
        // Only this builder and createSirenModel use provideLocationRepository, so
        // locationRepository here is the ZoneRepository.
        val locationRepository = provideLocationRepository(context)
        val cacheStore = provideCacheStore(context)

        return ServicePlansViewModelFactory(locationId, syncManager, locationRepository, cacheStore)
    }

    fun createRecordingModel(context: Context): SubscriptionViewModelFactory {
        return SubscriptionViewModelFactory(
            provideSyncManager(context),
            provideSessionStore(context),
            provideSettingsRepository(context),
            provideUserRepository(context),
            provideCacheStore(context)
        )
    }
}
