package config

/** Feature modules that a shop turns on. */
enum class ModuleType { LocationMember, MemberModule }
