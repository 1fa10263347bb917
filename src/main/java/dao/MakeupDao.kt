package dao

import entity.MakeupCombEntity

/** The makeup tables of the beauty AppDatabase. */
interface MakeupDao {
    fun queryByFileName(fileName: String): MakeupCombEntity?

    fun insertOrUpdate(entity: MakeupCombEntity)
}
