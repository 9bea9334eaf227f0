/*
 * Receives one page of programs loaded by MoreProgramPresenter, as the server's data object.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ProgramListEntity;

public interface MoreProgramView extends BaseView {

    void showPrograms(ProgramListEntity programListEntity);
}
