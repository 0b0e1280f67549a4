/*
 * Replays the steps in info.b onto the inherited areas and lines of a layout whose dividers are
 * CrossoverLine objects; it handles step values 0, 1 and 2 and skips any other value. Value 0
 * halves one area with a single line. Value 1 quarters it with a horizontal and a vertical line
 * that meet at a shared crossing point. Value 2 cuts it into a grid. Each handled case removes the
 * target area, adds the new lines and pieces, calls sortAreas (cases 0 and 2 also call
 * updateLineLimits), and appends an equivalent step to steps.
 */
package app.puzzle.core;

import android.graphics.PointF;
import android.util.Pair;

import app.puzzle.core.line.CrossoverLine;
import app.puzzle.core.line.LineGeometry;
import app.puzzle.core.line.LineNode;
import app.puzzle.core.line.LineStepProcessor;

import com.huantansheng.easyphotos.models.puzzle.Line;
import com.huantansheng.easyphotos.models.puzzle.PuzzleLayout;
import com.huantansheng.easyphotos.models.puzzle.slant.CrossoverPointF;

import java.util.ArrayList;
import java.util.List;

public final class LineStepApplier extends LineStepProcessor {

	public final PuzzleLayout.Info info;

	public LineStepApplier(PuzzleLayout.Info info) {
		this.info = info;
	}

	@Override
	public void applySteps() {
		PuzzleLayout.Step step;
		// Read once, so only the steps present at the start are replayed; each step's c indexes
		// areas as the earlier steps left them.
		final int rowSize = info.b.size();
		for (int i = 0; i < rowSize; i++) {
			step = info.b.get(i);
			switch (step.a) {
			case 0:
			{
				final int index = step.c;
				final Line.Direction direction = step.a();
				final LineNode node = areas.get(index);
				areas.remove(node);
				final CrossoverLine line = LineGeometry.createLine(node, direction, 0.5f, 0.5f);
				this.lines.add(line);
				final List<LineNode> lineNodes = new ArrayList<>();
				// 上
				final LineNode node1 = new LineNode(node);
				final LineNode node2 = new LineNode(node);

				// In the horizontal branch node1 becomes the piece above the line and node2 the
				// piece below. In the vertical branch node1 is the left piece and node2 the right.
				// The line's start and end objects become corners of both pieces, so moving those
				// points moves both pieces.
				if (line.direction == Line.Direction.HORIZONTAL) {
					node1.bottomLine = line;

					final CrossoverPointF crossoverPointF1 = node1.leftBottom = line.start;
					final CrossoverPointF crossoverPointF2 = node1.rightBottom = line.end;

					node2.topLine = line;
					node2.leftTop = crossoverPointF1;
					node2.rightTop = crossoverPointF2;

				} else {// 左
					node1.rightLine = line;
					final CrossoverPointF crossoverPointF1 = node1.rightTop = line.start;
					final CrossoverPointF crossoverPointF2 = node1.rightBottom = line.end;

					node2.leftLine = line;
					node2.leftTop = crossoverPointF1;

					node2.leftBottom = crossoverPointF2;

				}
				lineNodes.add(node1);
				lineNodes.add(node2);

				this.areas.addAll(lineNodes);

				updateLineLimits();
				sortAreas();

				step = new PuzzleLayout.Step();
				step.a = 0;
				// The direction is written back as 0 for HORIZONTAL and 1 for any other direction.
				step.b = direction == Line.Direction.HORIZONTAL ? 0 : 1;
				step.c = index;
				steps.add(step);
			}
				break;
			case 1:
			{
				final int index = step.c;
				final LineNode temp = this.areas.get(index);
				this.areas.remove(temp);

				final CrossoverLine horizontalLine = LineGeometry.createLine(temp, Line.Direction.HORIZONTAL, 0.5f, 0.5f);
				final CrossoverLine verticalLine = LineGeometry.createLine(temp, Line.Direction.VERTICAL, 0.5f, 0.5f);
				this.lines.add(horizontalLine);
				this.lines.add(verticalLine);
				final List<LineNode> lineNodes = new ArrayList<>();
				// crossing point of both lines
				final CrossoverPointF center = new CrossoverPointF(horizontalLine, verticalLine);
				LineGeometry.calculateCrossover(center, horizontalLine, verticalLine);

				// 左上
				final LineNode tempTopLeft = new LineNode(temp);
				tempTopLeft.bottomLine = horizontalLine;
				tempTopLeft.rightLine = verticalLine;

				tempTopLeft.rightTop = verticalLine.start;
				tempTopLeft.rightBottom = center;
				tempTopLeft.leftBottom = horizontalLine.start;

				// 右上
				final LineNode tempTopRight = new LineNode(temp);
				tempTopRight.bottomLine = horizontalLine;
				tempTopRight.leftLine = verticalLine;

				tempTopRight.leftTop = verticalLine.start;
				tempTopRight.rightBottom = horizontalLine.end;
				tempTopRight.leftBottom = center;

				// left bottom
				final LineNode node1 = new LineNode(temp);
				node1.topLine = horizontalLine;
				node1.rightLine = verticalLine;
				node1.leftTop = horizontalLine.start;
				node1.rightTop = center;
				node1.rightBottom = verticalLine.end;

				// right bottom
				final LineNode node2 = new LineNode(temp);
				node2.topLine = horizontalLine;
				node2.leftLine = verticalLine;

				node2.leftTop = center;

				node2.rightTop = horizontalLine.end;
				node2.leftBottom = verticalLine.end;

				lineNodes.add(tempTopLeft);
				lineNodes.add(tempTopRight);
				lineNodes.add(node1);
				lineNodes.add(node2);

				this.areas.addAll(lineNodes);
				sortAreas();

				step = new PuzzleLayout.Step();
				step.a = 1;
				step.c = index;
				steps.add(step);
			}
				break;
			case 2:
			{
				final int index = step.c;
				final int horizontalCount = step.e;
				final int verticalCount = step.f;

				final LineNode temp = this.areas.get(index);
				this.areas.remove(temp);
				final PointF center = LineGeometry.tempPoint;

				final List<LineNode> nodes = new ArrayList<>();
				// horizontal lines
				final List<CrossoverLine> horizontalLines = new ArrayList<>(horizontalCount);
				// 横向第一个
				final LineNode hTemp = new LineNode(temp);
				// Each horizontal line is cut from hTemp, and hTemp's bottomLine is then reset to
				// that line, so each fraction (j-1)/j applies to what remains. With
				// horizontalCount 2, j=3 places a line at 2/3, then j=2 places one at half of that
				// 2/3, which is 1/3 of the whole.
				for (int j = horizontalCount + 1; j > 1; j--) { // create horizontal line
					final float percent = (float) (j - 1) / j;
					// The two fractions differ by 0.05 around percent, for example 0.6417 and
					// 0.6917 for 2/3; the vertical lines swap the signs.
					final CrossoverLine horizontalLine = LineGeometry.createLine(hTemp, Line.Direction.HORIZONTAL,
							percent - 0.025f, percent + 0.025f);
					// The list fills from the largest fraction down, so index 0 holds the first
					// line made.
					horizontalLines.add(horizontalLine);
					hTemp.bottomLine = horizontalLine;
					hTemp.leftBottom = horizontalLine.start;
					hTemp.rightBottom = horizontalLine.end;
				}

				// vertical lines
				final List<CrossoverLine> verticalLines = new ArrayList<>();
				// 纵向第一个
				final LineNode vTemp = new LineNode(temp);
				// Columns are built the same way. Each new vertical line first bounds a column
				// between itself and vTemp's current right side. That column is split into cells,
				// and only then does vTemp's right side move to the new line. The leftover vTemp
				// is split by the loop after this one.
				for (int j = verticalCount + 1; j > 1; j--) { // create vertical line
					final float percent = (float) (j - 1) / j;
					final CrossoverLine verticalLine = LineGeometry.createLine(vTemp, Line.Direction.VERTICAL, percent + 0.025f,
							percent - 0.025f);
					verticalLines.add(verticalLine);
					// 网格node
					final LineNode tempNode = new LineNode(vTemp);
					tempNode.leftLine = verticalLine;

					tempNode.leftTop = verticalLine.start;
					tempNode.leftBottom = verticalLine.end;

					for (int i1 = 0, horizontalLineSize = horizontalLines
							.size(); i1 <= horizontalLineSize; i1++) { // horizontal node

						final LineNode node = new LineNode(tempNode);
						if (i1 == 0) {
							node.topLine = horizontalLines.get(i1);

						} else if (i1 == horizontalLineSize) {
							node.bottomLine = horizontalLines.get(i1 - 1);

							final CrossoverPointF crossoverPointF1 = node.leftBottom = new CrossoverPointF(node.bottomLine, node.leftLine);
							LineGeometry.calculateCrossover(crossoverPointF1, node.bottomLine, node.leftLine);

							final CrossoverPointF crossoverPointF2 = node.rightBottom = new CrossoverPointF(node.bottomLine, node.rightLine);
							LineGeometry.calculateCrossover(crossoverPointF2, node.bottomLine, node.rightLine);

						} else {
							node.topLine = horizontalLines.get(i1);

							node.bottomLine = horizontalLines.get(i1 - 1);
						}
						// left top
						final CrossoverPointF crossoverPointF3 = node.leftTop = new CrossoverPointF(node.topLine, node.leftLine);
						LineGeometry.calculateCrossover(crossoverPointF3, node.topLine, node.leftLine);
						// right top
						final CrossoverPointF crossoverPointF4 = node.rightTop = new CrossoverPointF(node.topLine, node.rightLine);
						LineGeometry.calculateCrossover(crossoverPointF4, node.topLine, node.rightLine);

						// add layout nodes
						nodes.add(node);
					}

					vTemp.rightLine = verticalLine;

					vTemp.rightTop = verticalLine.start;
					vTemp.rightBottom = verticalLine.end;

				}
				// Same cell loop for the remaining vTemp, giving
				// (verticalCount+1)×(horizontalCount+1) cells in all: 6 for two horizontal lines
				// and one vertical line.
				for (int i2 = 0, horizontalLineSize = horizontalLines
						.size(); i2 <= horizontalLineSize; i2++) {// horizontal node

					final LineNode node = new LineNode(vTemp);
					if (i2 == 0) {
						node.topLine = horizontalLines.get(i2);

					} else if (i2 == horizontalLineSize) {
						node.bottomLine = horizontalLines.get(i2 - 1);

						final CrossoverPointF crossoverPointF3 = node.leftBottom = new CrossoverPointF(node.bottomLine, node.leftLine);
						LineGeometry.calculateCrossover(crossoverPointF3, node.bottomLine, node.leftLine);

						final CrossoverPointF crossoverPointF4 = node.rightBottom = new CrossoverPointF(node.bottomLine, node.rightLine);
						LineGeometry.calculateCrossover(crossoverPointF4, node.bottomLine, node.rightLine);

					} else {
						node.topLine = horizontalLines.get(i2);

						node.bottomLine = horizontalLines.get(i2 - 1);
					}
					// left top
					final CrossoverPointF crossoverPointF5 = node.leftTop = new CrossoverPointF(node.topLine, node.leftLine);
					LineGeometry.calculateCrossover(crossoverPointF5, node.topLine, node.leftLine);
					// right top
					final CrossoverPointF crossoverPointF6 = node.rightTop = new CrossoverPointF(node.topLine, node.rightLine);
					LineGeometry.calculateCrossover(crossoverPointF6, node.topLine, node.rightLine);
					// add layout nodes
					nodes.add(node);
				}

				// This local list shadows the lines field, which is why the field is reached as
				// this.lines below.
				final List<CrossoverLine> lines = new ArrayList<>();
				lines.addAll(horizontalLines);
				lines.addAll(verticalLines);
				final Pair<List<CrossoverLine>, List<LineNode>> pair = new Pair<>(lines, nodes);

				this.lines.addAll(pair.first);
				areas.addAll(pair.second);
				updateLineLimits();
				sortAreas();

				step = new PuzzleLayout.Step();
				step.a = 2;
				step.c = index;
				step.e = horizontalCount;
				step.f = verticalCount;
				steps.add(step);
			}
				break;
			default:
				break;
			}
		}
	}
}
