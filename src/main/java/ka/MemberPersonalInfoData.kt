package ka

/** Empty member personal info. */
class MemberPersonalInfoData
