/*
 * Callbacks for the program list: a non-null page of programs, or the error message.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.AuthorListEntity;
import java.util.List;

public interface AllProgramView extends BaseView {
    void onProgramListSuccess(List<AuthorListEntity> list);
    void onProgramListError(String msg);
}
