/*
 * Room DAO for the ai_chat table: inserts history rows, reads the newest, deletes by ids or all,
 * and updates single columns of one row by id.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.kproduce.weight.model.ai.AiChatHistory;

import java.util.List;

@Dao
public interface AiChatDao {
   /**
    * Conflict strategy 1 is Room's REPLACE, so a row that clashes on a key is replaced; the
    * returned long is the row id.
    */
   @Insert(
      onConflict = 1
   )
   long insert(AiChatHistory h);

   @Query("SELECT * FROM ai_chat ORDER BY id DESC LIMIT :limit")
   List<AiChatHistory> getRecent(int limit);

   @Query("DELETE FROM ai_chat WHERE id IN (:ids)")
   void deleteByIds(List<Long> ids);

   @Query("DELETE FROM ai_chat")
   void clear();

   @Query("UPDATE ai_chat SET card = :card WHERE id = :id")
   void updateCard(long id, String card);

   @Query("UPDATE ai_chat SET image_path = :imagePath WHERE id = :id")
   void updateImagePath(long id, String imagePath);

   @Query("UPDATE ai_chat SET image_width = :width, image_height = :height WHERE id = :id")
   void updateImageSize(long id, int width, int height);
}
