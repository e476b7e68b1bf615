package roomsapi

/** The mapper that the Rooms info repository is built with. */
class RoomsInfoMapper
