package roomsapi

/**
 * The mapper the Rooms info repository is built with; the repository maps the v1/me, dns settings
 * and wards answers itself.
 */
class RoomsInfoMapper
