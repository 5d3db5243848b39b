package com.telrivel.common.db

import io.objectbox.BoxStore

/**
 * Base of the ObjectBox DAOs; T is the entity the DAO is about.
 */
open class BaseDao<T>(val boxStore: BoxStore)
